/*
 * Shows a shop's name, address and phone from a ShopMapBean in the intent extras, and offers
 * dialing and navigation. Navigation parses the coordinate strings, then opens the first installed
 * map app in a fixed order. A toast is shown instead when no such app is installed or the
 * coordinates cannot be parsed.
 */
package com.evmetro.znj.locallife.shop.map;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.OpenMapUtil;
import com.evmetro.znj.util.ToastUtil;

/**
 * 商家位置（intent_key_store_map）：名称、地址、电话，用已安装的地图应用导航
 */
public class LocationMapActivity extends BaseActivity<BasePresenter> {
    /**
     * Package names that navigate checks, in order of preference from top to bottom.
     */
    private static final String GAODE = "com.autonavi.minimap";
    private static final String BAIDU = "com.baidu.BaiduMap";
    private static final String TENCENT = "com.tencent.map";

    /**
     * Set once in onCreate; the click handlers are attached only after the null check, so the
     * field is never null when they run.
     */
    private ShopMapBean mBean;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_location_map);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.shop_location_title);
        mBean = getIntent().getParcelableExtra("intent_key_store_map");
        if (mBean == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.location_shop_name)).setText(mBean.getShopName());
        ((TextView) findViewById(R.id.location_shop_address)).setText(mBean.getShopAddr());
        TextView tell = findViewById(R.id.location_shop_tell);
        tell.setText(mBean.getShopTell());
        tell.setOnClickListener(v -> {
            // An empty phone skips the dial intent; ACTION_DIAL opens the dialer with the number
            // filled in but does not place the call.
            if (!TextUtils.isEmpty(mBean.getShopTell())) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mBean.getShopTell())));
            }
        });
        findViewById(R.id.location_navigate).setOnClickListener(v -> navigate());
    }

    private void navigate() {
        double latitude;
        double longitude;
        // Null coordinates make parseDouble throw NullPointerException, and text such as "abc"
        // throws NumberFormatException; both end in the unknown-location toast.
        try {
            latitude = Double.parseDouble(mBean.getLatitude());
            longitude = Double.parseDouble(mBean.getLongitude());
        } catch (NumberFormatException | NullPointerException e) {
            ToastUtil.showShortToast(R.string.shop_location_unknown);
            return;
        }
        String address = mBean.getShopAddr();
        // Only the first installed app of the three is used.
        if (OpenMapUtil.isAppInstalled(GAODE)) {
            OpenMapUtil.openGaode(this, address, latitude, longitude);
        } else if (OpenMapUtil.isAppInstalled(BAIDU)) {
            OpenMapUtil.openBaidu(this, address, latitude, longitude);
        } else if (OpenMapUtil.isAppInstalled(TENCENT)) {
            OpenMapUtil.openTencent(this, address, latitude, longitude);
        } else {
            ToastUtil.showShortToast(R.string.shop_location_no_map);
        }
    }
}
