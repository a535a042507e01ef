/*
 * Shown while a payment's outcome is still unconfirmed, with a titled toolbar and two exits that
 * each close this page. One opens the order list, passing 0. The other opens local-life home.
 */
package com.evmetro.znj.mine.order.detail;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.NavigationUtil;

/**
 * 支付结果确认中：支付渠道尚未回传结果时显示，可去订单列表查看或继续购物
 */
public class WaitingPaymentActivity extends BaseActivity<BasePresenter> {

    ToolbarActionbar mToolbar;
    LinearLayout mContainer;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_waiting_payment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mToolbar has no assignment in this class, so it must be bound before this line runs.
        mToolbar.setTitle(R.string.waiting_payment_title);
    }

    void onQueryOrder() {
        // Finishing keeps the waiting page off the back stack.
        NavigationUtil.toOrderList(this, 0);
        finish();
    }

    void onContinueBuy() {
        NavigationUtil.toLocalLife(this);
        finish();
    }
}
