/*
 * Drives scan-to-pay for a ScanCodePayContract.View through reactive chains. createOrderFromServer
 * creates a scan-code order on the server, fetches online payment parameters for it, runs the
 * payment through MMPay, and hands the order ID back to the view. queryOnlinePayOptions loads the
 * payment options the view shows. Each chain's observer is passed to addSubscribe so that it can
 * be disposed later.
 */
package com.evmetro.znj.mine.scancode.pay;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.presenter.VerifyCodePresenter;
import com.evmetro.znj.locallife.pay.PayRequest;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.mine.recharge.PaymentInfo;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.lorverio.lib.mmpay.MMPay;
import com.lorverio.lib.mmpay.MMPayException;
import com.lorverio.lib.mmpay.PayRequestParams;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.List;

public class ScanCodePayPresenter extends VerifyCodePresenter
        implements ScanCodePayContract.Presenter {

    ScanCodePayContract.View contractView;
    /**
     * One PayRequest instance serves both the order and the payment option requests.
     */
    private final PayRequest mPayRequest;

    public ScanCodePayPresenter(ScanCodePayContract.View view) {
        contractView = view;
        // setPresenter is called before mPayRequest is assigned, so the view must not start a
        // request from inside setPresenter.
        contractView.setPresenter(this);

        mPayRequest = new PayRequest();
    }

    @Override
    public void getData() {
    }

    @Override
    public void createOrderFromServer(final MMPay mmPay, String shopId, String price, final int payMethId, final String seType) {

        SimpleDisposableObserver observer = mPayRequest.createScanCodeOrder(shopId, price, payMethId)
                .flatMap(new Function<ResponseOrderInfo, ObservableSource<PayRequestParams>>() {
                    @Override
                    public ObservableSource<PayRequestParams> apply(ResponseOrderInfo responseOrderInfo) throws Exception {
                        // Each step needs the one before it: the created order's bank order ID and
                        // parent order serial feed the parameter request, together with the chosen
                        // method and type.
                        return mPayRequest.queryOnlinePaymentParams(payMethId, seType, 1, responseOrderInfo.getOrderIdForBank(),
                                responseOrderInfo.getParentOrderSn());
                    }
                }).flatMap(new Function<PayRequestParams, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(PayRequestParams payRequestParams) throws Exception {
                        // The MMPay result is turned into an Observable and delivered on the main
                        // thread.
                        return mmPay.requestMMPay(payRequestParams).toObservable().observeOn(AndroidSchedulers.mainThread());
                    }
                }, new BiFunction<PayRequestParams, Boolean, Integer>() {
                    @Override
                    public Integer apply(PayRequestParams payRequestParams, Boolean aBoolean) throws Exception {
                        return payRequestParams.orderId();
                    }
                }).compose(RxUtil.<Integer>applySchedulers())
                .compose(RxUtil.<Integer>applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<Integer>(contractView) {
                    @Override
                    public void onNext(Integer orderId) {
                        contractView.onPaySuccessCallback(orderId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An MMPayException with a non-empty message is shown as a short toast and
                        // handling stops there; any other error, or one with an empty message,
                        // falls through to SimpleDisposableObserver's own handling.
                        if (e instanceof MMPayException) {
                            String message = ((MMPayException) e).getMessage();
                            if (!StringUtils.isEmpty(message)) {
                                ToastUtil.showShortToast(message);
                                return;
                            }
                        }
                        super.onError(e);
                    }
                });
        addSubscribe(observer);
    }

    @Override
    public void queryOnlinePayOptions(MMPay pay) {
        SimpleDisposableObserver observer = mPayRequest.queryOnlinePayOptions(pay)
                .compose(RxUtil.<List<PaymentInfo>>applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<List<PaymentInfo>>() {
                    @Override
                    public void onNext(List<PaymentInfo> paymentInfos) {
                        contractView.showOnlinePayOptions(paymentInfos);
                    }
                });
        addSubscribe(observer);
    }
}
