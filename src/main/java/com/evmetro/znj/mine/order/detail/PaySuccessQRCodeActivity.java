/*
 * Confirms a completed scan-code payment for the order id in the intent. It shows the merchant
 * logo, name, amount actually paid, user phone, pay method and pay time. onCreate shows the logo
 * passed in the intent at once, then fetches the order and fills the rest in showOrder. backHome
 * and queryOrder close this screen after moving to the local-life home or the scan-order view.
 */
package com.evmetro.znj.mine.order.detail;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Tool;

import io.reactivex.disposables.Disposable;

/**
 * 扫码付款成功：商家、实付金额与付款信息
 */
public class PaySuccessQRCodeActivity extends BaseActivity<BasePresenter> {

    ToolbarActionbar mToolbar;
    LinearLayout topQrcode;
    SimpleDraweeView shopLogo;
    TextView shopName;
    MoneyTextView payAmount;
    LinearLayout qrPayLayout;
    TextView phone;
    TextView payCate;
    TextView payTime;
    AwesomeTextView goon;

    private int orderId;
    private Disposable mDisposable;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pay_success_qrcode);
    }

    @Override
    protected void parserIntent() {
        orderId = getIntent().getIntExtra("intent_key_order_id", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.order_detail_pay);
        // The logo comes from the intent, not from the response, so it appears before the order
        // request returns.
        shopLogo.setImageURI(getIntent().getStringExtra("img_url"));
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

    private void showOrder(OrderDetailInfo info) {
        shopName.setText(info.getShopName());
        // Only the paid amount is shown here, not the original amount or discounts.
        payAmount.setAmount(info.getAmountPay());
        phone.setText(Tool.getPhone(info.getUserMobile()));
        payCate.setText(info.getPayMethodName());
        payTime.setText(TimeUtils.converToDateStr(info.getPayTime(), "yyyy-MM-dd HH:mm"));
    }

    /**
     * Finishing after navigating keeps this result page off the back stack.
     */
    void backHome() {
        NavigationUtil.toLocalLife(this);
        finish();
    }

    /**
     * Passes the same order id on, so the scan-order screen opens the order just paid.
     */
    void queryOrder() {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_order_id", orderId);
        NavigationUtil.toScanOrder(this, bundle);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops showOrder from running on views of a destroyed activity.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
