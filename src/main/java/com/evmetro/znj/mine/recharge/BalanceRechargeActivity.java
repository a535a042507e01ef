/*
 * Tops up the balance. onCreate loads the online pay options through MMPay into PayCategoryLayout.
 * The confirm button checks the amount and the chosen option, then chains three steps: creating a
 * recharge order, fetching payment parameters for it, and launching MMPay on the main thread. A
 * true result closes the screen with RESULT_OK. An MMPay error with a message is toasted, and
 * other errors go to the default handler. Both requests are held in one CompositeDisposable that
 * is cleared on destroy.
 */
package com.evmetro.znj.mine.recharge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.pay.PayRequest;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.lorverio.lib.mmpay.MMPay;
import com.lorverio.lib.mmpay.MMPayException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 余额充值：输入金额，选择在线支付方式，下单后支付
 */
public class BalanceRechargeActivity extends BaseActivity<BasePresenter> {
    /**
     * Passed as the source argument of queryOnlinePaymentParams for every recharge.
     */
    private static final int PAY_SOURCE_RECHARGE = 2;

    private EditText mAmountEdit;
    private PayCategoryLayout mPayOptions;
    private MMPay mMMPay;
    private final PayRequest mPayRequest = new PayRequest();
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_balance_recharge);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle("余额充值");
        mAmountEdit = findViewById(R.id.recharge_amount_edit);
        mPayOptions = findViewById(R.id.payment_option_layout);
        findViewById(R.id.recharge_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recharge();
            }
        });
        // Created before the options query, which takes this instance.
        mMMPay = new MMPay(this);
        mDisposable.add(mPayRequest.queryOnlinePayOptions(mMMPay)
                .compose(RxUtil.<List<PaymentInfo>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<PaymentInfo>>(this) {
                    @Override
                    public void onNext(List<PaymentInfo> paymentInfos) {
                        mPayOptions.setData(paymentInfos);
                    }
                }));
    }

    private void recharge() {
        final String amount = mAmountEdit.getText().toString().trim();
        // Empty or unparsable text leaves value at 0, so "abc" and "" get the same toast as "0" or
        // "-5".
        double value = 0;
        if (!TextUtils.isEmpty(amount)) {
            try {
                value = Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                value = 0;
            }
        }
        if (value <= 0) {
            ToastUtil.showShortToast("请输入充值金额");
            return;
        }
        // -1 means nothing is selected, which happens only while the option list is empty or not
        // yet loaded.
        final int payMethod = mPayOptions.getPaymentId();
        if (payMethod < 0) {
            ToastUtil.showShortToast("请选择支付方式");
            return;
        }
        // Read before the chain starts, so later steps use the option chosen at tap time.
        final String seType = mPayOptions.getSeType();
        // Sends the trimmed text rather than the parsed number, so "50.00" goes to the server as
        // typed.
        mDisposable.add(RetrofitManager.getInstance().getUserService().createRechargeOrder(amount, payMethod)
                .map(RxUtil.<RechargeOrderBean>transformerJson())
                .flatMap(order -> mPayRequest.queryOnlinePaymentParams(payMethod, seType, PAY_SOURCE_RECHARGE,
                        order.getOrderId(), order.getOrderSn()))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(params -> mMMPay.requestMMPay(params).toObservable())
                .compose(RxUtil.<Boolean>applySchedulers())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean success) {
                        // A false result shows nothing, and the screen stays open.
                        if (success) {
                            ToastUtil.showShortToast("充值成功");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only an MMPayException with a non-empty message is toasted directly; one
                        // without a message falls through to the default handling.
                        if (e instanceof MMPayException && !StringUtils.isEmpty(e.getMessage())) {
                            ToastUtil.showShortToast(e.getMessage());
                            return;
                        }
                        super.onError(e);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposes the options query and any payment chain still running.
        mDisposable.clear();
        super.onDestroy();
    }
}
