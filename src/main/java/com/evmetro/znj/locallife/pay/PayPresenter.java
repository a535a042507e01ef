/*
 * Drives the confirm-order screen: each Presenter call builds an Rx chain over PayRequest or the
 * user service, registers it with addSubscribe and reports results to the View. The two create
 * paths differ only in their check and create requests. Both then share payOrder, which turns the
 * new order into payment parameters, hands them to MMPay and maps the outcome to success or to
 * cancel/failure. The constructor registers this presenter with the view and creates the single
 * PayRequest used by every call.
 */
package com.evmetro.znj.locallife.pay;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.pay.entity.RequestPayParamItem;
import com.evmetro.znj.locallife.pay.entity.ResponseOptimalCoupon;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.locallife.pay.entity.ShippingFeeInfo;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.recharge.PaymentInfo;
import com.evmetro.znj.mine.settings.visitor.VisitorInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.lorverio.lib.mmpay.MMPay;
import com.lorverio.lib.mmpay.MMPayException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class PayPresenter extends RxPresenter implements PayContract.Presenter {
    /**
     * 支付来源：商品订单（扫码支付为 1）
     */
    private static final int PAY_SOURCE_GOODS = 2;
    private final PayContract.View mView;
    private final PayRequest mPayRequest;

    public PayPresenter(PayContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mPayRequest = new PayRequest();
    }

    @Override
    public void createBuynowOrderFromServer(MMPay mmPay, RequestPayParamItem payParamItem) {
        Observable<ResponseOrderInfo> createOrder = mPayRequest.checkBeforeShopping(payParamItem)
                .flatMap(ok -> mPayRequest.createBuynowOrderFromServer(payParamItem));
        payOrder(mmPay, payParamItem, createOrder);
    }

    @Override
    public void createShoppingCartOrderFromServer(MMPay mmPay, RequestPayParamItem payParamItem) {
        // The same as buy-now, but with the cart check and cart create requests.
        Observable<ResponseOrderInfo> createOrder = mPayRequest.checkBeforeShopping2(payParamItem)
                .flatMap(ok -> mPayRequest.createShoppingCartOrderFromServer(payParamItem));
        payOrder(mmPay, payParamItem, createOrder);
    }

    /**
     * 下单后取支付参数交给 MMPay 支付；订单已生成而支付未成功时回到订单列表
     */
    private void payOrder(final MMPay mmPay, final RequestPayParamItem payParamItem, Observable<ResponseOrderInfo> createOrder) {
        // A one-slot array lets the lambdas below store the parent order sn. It stays empty until
        // an order is created, and onError uses that to tell a failed check or create apart from a
        // failed payment.
        final String[] parentOrderSn = new String[1];
        addSubscribe(createOrder
                .doOnNext(orderInfo -> parentOrderSn[0] = orderInfo.getParentOrderSn())
                .flatMap(orderInfo -> mPayRequest.queryOnlinePaymentParams(payParamItem.getPayMethodId(),
                        payParamItem.getSeType(), PAY_SOURCE_GOODS, orderInfo.getOrderIdForBank(), orderInfo.getParentOrderSn()))
                .flatMap(params -> mmPay.requestMMPay(params).toObservable().observeOn(AndroidSchedulers.mainThread()))
                .compose(RxUtil.<Boolean>applySchedulers())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean paid) {
                        // true means paid; false is reported the same way as a cancel or failure,
                        // with the order already created.
                        if (paid) {
                            mView.onPaySuccessCallback(parentOrderSn[0]);
                        } else {
                            mView.onPayCancelOrFailure();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Before an order exists, the base observer handles the error; after that,
                        // the error is not passed on and the view is told the order is unpaid.
                        if (StringUtils.isEmpty(parentOrderSn[0])) {
                            // 没有生成订单
                            super.onError(e);
                            return;
                        }
                        // Only non-empty MMPayException messages are shown; other errors after
                        // order creation produce only the callback.
                        if (e instanceof MMPayException && !StringUtils.isEmpty(e.getMessage())) {
                            ToastUtil.showShortToast(e.getMessage());
                        }
                        mView.onPayCancelOrFailure();
                    }
                }));
    }

    @Override
    public void getUsableCouponNumAndOptimalCouponList(RequestPayParamItem payParamItem) {
        // No view is passed to this observer, unlike the payment and pay-option observers.
        addSubscribe(mPayRequest.combineUsableCouponNumAndOptimalCouponList(payParamItem)
                .compose(RxUtil.<ResponseOptimalCoupon>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<ResponseOptimalCoupon>() {
                    @Override
                    public void onNext(ResponseOptimalCoupon coupon) {
                        mView.showUsableCouponNumAndOptimalCouponList(coupon.getOptimalCoupons(), coupon.getTotalCount());
                    }
                }));
    }

    @Override
    public void queryDefaultAddress() {
        addSubscribe(mPayRequest.queryDefaultAddress()
                .subscribeWith(new SimpleDisposableObserver<AddressItemBean>() {
                    @Override
                    public void onNext(AddressItemBean addressItemBean) {
                        mView.showRecipientAddress(addressItemBean);
                    }
                }));
    }

    @Override
    public void querySelfTraveler() {
        // Page 1 with size Integer.MAX_VALUE asks for every visitor in one request.
        addSubscribe(RetrofitManager.getInstance().getUserService().queryVisitorList("gdmmVisitor", 1, Integer.MAX_VALUE)
                .map(RxUtil.<List<VisitorInfo>>transformerJson())
                .compose(RxUtil.<List<VisitorInfo>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<VisitorInfo>>() {
                    @Override
                    public void onNext(List<VisitorInfo> visitors) {
                        if (ListUtils.isEmpty(visitors)) {
                            return;
                        }
                        for (VisitorInfo visitor : visitors) {
                            // Tests only the lowest bit, so selfEnable 3 matches and 2 does not.
                            // The first match is shown and later visitors are not checked; if
                            // nothing matches, the view is not called.
                            if ((visitor.getSelfEnable() & 1) == 1) {
                                mView.showSelfTraveler(visitor);
                                return;
                            }
                        }
                    }
                }));
    }

    @Override
    public void queryOnlinePayOptions(MMPay mmPay) {
        addSubscribe(mPayRequest.queryOnlinePayOptions(mmPay)
                .subscribeWith(new SimpleDisposableObserver<List<PaymentInfo>>(mView) {
                    @Override
                    public void onNext(List<PaymentInfo> paymentInfos) {
                        mView.showOnlinePayOptions(paymentInfos);
                    }
                }));
    }

    @Override
    public void queryShippingFee(final List<OrderInfo> orderInfoList, int addressId) {
        addSubscribe(mPayRequest.queryShippingFee(orderInfoList, addressId)
                .toList()
                .toObservable()
                .compose(RxUtil.<List<ShippingFeeInfo>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<List<ShippingFeeInfo>>(mView) {
                    @Override
                    public void onNext(List<ShippingFeeInfo> shippingFeeInfos) {
                        // 运费已写入各订单
                        mView.showOrderContent(orderInfoList);
                    }
                }));
    }
}
