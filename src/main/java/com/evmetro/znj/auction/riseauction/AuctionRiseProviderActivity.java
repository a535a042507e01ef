/*
 * Shows the shop behind a rising-price auction item, using the AuctionInfoItem passed in the
 * intent. The page displays the shop's logo, name, address and HTML introduction, and offers dial
 * and map-navigation actions. The item is read once in onCreate, and call and toMap both read the
 * same stored item afterwards, so onCreate must have run before either is used.
 */
package com.evmetro.znj.auction.riseauction;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.WebUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 增价拍商品的提供方：店铺图标、名称、地址（导航）、电话、介绍（key_auction_detail）
 */
public class AuctionRiseProviderActivity extends BaseActivity<BasePresenter> {
    ToolbarActionbar mTool;
    SimpleDraweeView aution_shop_icon;
    TextView autionr_shop_name;
    TextView autionr_shop_addr_tv;
    WebView webview;

    private AuctionInfoItem mDetail;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_rise_provider);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later step reads this item, so the intent has to carry this extra.
        mDetail = getIntent().getParcelableExtra("key_auction_detail");
        mTool.setTitle(R.string.auction_provider_title);
        aution_shop_icon.setImageURI(mDetail.getShopLogo());
        autionr_shop_name.setText(mDetail.getShopName());
        autionr_shop_addr_tv.setText(mDetail.getShopAddress());
        // An empty introduction skips loading, so the web view stays blank.
        if (!TextUtils.isEmpty(mDetail.getShopIntro())) {
            String html = WebUtil.formatHtmlDataByForum(mDetail.getShopIntro(), new ArrayList<String>());
            // The asset base URL makes relative references in the formatted HTML resolve against
            // the app's bundled assets. The empty string is passed as the history URL.
            webview.loadDataWithBaseURL("file:///android_asset/", WebUtil.initHtmlByJs(html), "text/html", "UTF-8", "");
        }
    }

    void call() {
        // Without a phone number nothing happens. Otherwise the dialer opens with the number
        // filled in; ACTION_DIAL only prefills the number and needs no call permission.
        if (TextUtils.isEmpty(mDetail.getShopPhone())) {
            return;
        }
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mDetail.getShopPhone())));
    }

    void toMap() {
        // Uses the same address shown on the page, together with the item's latitude and
        // longitude.
        DialogUtil.showDaoHangList(this, mDetail.getShopAddress(), mDetail.getLatitude(), mDetail.getLongitude());
    }
}
