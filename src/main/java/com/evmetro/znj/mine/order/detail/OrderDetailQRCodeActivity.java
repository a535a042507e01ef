/*
 * Shows the details of a scan-code payment order for the order id passed in the intent. onCreate
 * fetches the order through the JSON mapping and retry transformers, and onNext passes the result
 * to showOrder. showOrder fills the merchant logo and name, the amount lines, the order number,
 * the pay time and the pay method. The disposable is kept so onDestroy can cancel a pending
 * request before showOrder runs on a destroyed screen.
 */
package com.evmetro.znj.mine.order.detail;

import android.os.Bundle;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.Disposable;

/**
 * 扫码付款订单的详情：商家、金额明细、订单号与付款信息
 */
public class OrderDetailQRCodeActivity extends BaseActivity<BasePresenter> {

    private int orderId;
    private Disposable mDisposable;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_order_detail_qrcode);
    }

    @Override
    protected void parserIntent() {
        // Defaults to 0 when the extra is absent, and that id is still queried.
        orderId = getIntent().getIntExtra("intent_key_order_id", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_order_title);
        mDisposable = RetrofitManager.getInstance().getUserService().getOrderDetail("gdmmOrder", orderId)
                .map(RxUtil.<OrderDetailInfo>transformerJson())
                .compose(RxUtil.<OrderDetailInfo>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<OrderDetailInfo>(this) {
                    @Override
                    public void onNext(OrderDetailInfo info) {
                        showOrder(info);
                    }
                });
    }

    /**
     * Views are looked up on every call rather than cached, so calling this again simply
     * overwrites the same views.
     */
    private void showOrder(OrderDetailInfo info) {
        SimpleDraweeView shopLogo = findViewById(R.id.qrcode_order_shop_logo);
        TextView shopName = findViewById(R.id.qrcode_order_shop_name);
        MoneyTextView amount = findViewById(R.id.qrcode_order_amount);
        MoneyTextView couponAmount = findViewById(R.id.qrcode_order_coupon_amount);
        MoneyTextView payAmount = findViewById(R.id.qrcode_order_pay_amount);
        TextView orderSn = findViewById(R.id.qrcode_order_sn);
        TextView payTime = findViewById(R.id.qrcode_order_pay_time);
        TextView payMethod = findViewById(R.id.qrcode_order_pay_method);
        shopLogo.setImageURI(info.getShopImgUrl());
        shopName.setText(info.getShopName());
        amount.setAmount(info.getAmount());
        // Coupon and red-packet amounts are shown as a single discount line. For example, a coupon
        // of 5 and a red amount of 2 display as 7.
        couponAmount.setAmount(info.getCouponAmount() + info.getRedAmount());
        payAmount.setAmount(info.getAmountPay());
        orderSn.setText(info.getOrderSn());
        // Formats the pay time with minute precision, for example 2-digit month and day with a
        // 24-hour clock.
        payTime.setText(TimeUtils.converToDateStr(info.getPayTime(), "yyyy-MM-dd HH:mm"));
        payMethod.setText(info.getPayMethodName());
    }

    @Override
    protected void onDestroy() {
        // Cancels the request so onNext cannot touch views after the activity is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
