/*
 * Convenience services menu. One button opens mobile top-up, and three open the shared utility
 * payment screen, told apart by the number passed to NavigationUtil.toWaterRecharge.
 */
package com.evmetro.znj.locallife.bianmin;

import android.os.Bundle;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.NavigationUtil;

/**
 * 便民服务：话费充值、水费、电费、燃气费
 */
public class BianminActivity extends BaseActivity<BasePresenter> {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bianmin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.bianmin_title);
        findViewById(R.id.bianmin_mobile).setOnClickListener(v -> NavigationUtil.toMobileRecharge(this));
        // 1 is water, 2 electricity and 3 gas: the same values as PayTypeEnum's Water, Electric
        // and Gas and RechargePresenter's recharge type.
        findViewById(R.id.bianmin_water).setOnClickListener(v -> NavigationUtil.toWaterRecharge(this, 1));
        findViewById(R.id.bianmin_electric).setOnClickListener(v -> NavigationUtil.toWaterRecharge(this, 2));
        findViewById(R.id.bianmin_gas).setOnClickListener(v -> NavigationUtil.toWaterRecharge(this, 3));
    }
}
