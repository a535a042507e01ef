/*
 * Shows a shop's picture, name, description, address and phone from a ShopInfoBean passed in the
 * intent extras. The activity closes itself when the extra is missing, before it touches any of
 * those views.
 */
package com.evmetro.znj.locallife.shop.introduce;

import android.os.Bundle;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.shop.ShopInfoBean;

/**
 * 商家介绍（intent_key_store_info）：图片、名称、简介、地址、电话
 */
public class ShopIntroduceActivity extends BaseActivity<BasePresenter> {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shop_introduce);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.shop_introduce_title);
        // The bean is put under this key by ShopHomePresenter.jumpToShopIntroduce.
        ShopInfoBean info = getIntent().getParcelableExtra("intent_key_store_info");
        if (info == null) {
            finish();
            return;
        }
        ((SimpleDraweeView) findViewById(R.id.shop_introduce_pic)).setImageURI(info.getImgurl());
        ((TextView) findViewById(R.id.shop_introduce_name)).setText(info.getShopName());
        ((TextView) findViewById(R.id.shop_introduce_desc)).setText(info.getDesc());
        ((TextView) findViewById(R.id.shop_introduce_address)).setText(info.getAddress());
        ((TextView) findViewById(R.id.shop_introduce_tell)).setText(info.getTell());
    }
}
