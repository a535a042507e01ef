/*
 * Presenter for both the mobile top-up screen and the water, electricity and gas payment screen.
 * The mobile constructor fixes the recharge type at 0, and the utility constructor takes 1 to 3.
 * Methods that cast mView to MobileRechargeView or PayView work only for the matching constructor.
 * Check requests send gdmmOrder with method check. Orders go through createOrderAndPay, which
 * creates the order, fetches payment parameters, lets MMPay collect payment and then loads the
 * sub-orders before the view is told. Verification code calls reuse VerifyCodePresenter with the
 * stored phone number.
 */
package com.evmetro.znj.locallife.bianmin.recharge.presenter;

import android.text.TextUtils;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.presenter.VerifyCodePresenter;
import com.evmetro.znj.locallife.bianmin.model.MobileDiscountBean;
import com.evmetro.znj.locallife.bianmin.model.MobileHintBean;
import com.evmetro.znj.locallife.bianmin.recharge.model.AccountStateAndBalanceInfo;
import com.evmetro.znj.locallife.bianmin.recharge.model.AccountStateBean;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.contract.RechargeContract;
import com.evmetro.znj.locallife.pay.PayRequest;
import com.evmetro.znj.locallife.pay.entity.ResponseCreateOrderItem;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.recharge.PaymentInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.lorverio.lib.mmpay.MMPay;
import com.lorverio.lib.mmpay.MMPayException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargePresenter extends VerifyCodePresenter implements RechargeContract.Presenter {
    /**
     * 支付来源：便民缴费
     */
    private static final int PAY_SOURCE_RECHARGE = 3;
    /**
     * Code type sent when requesting a verification code.
     */
    private static final String VERIFY_CODE_TYPE = "shuidianmei";

    private final RechargeContract.View mView;
    /**
     * 水电煤缴费类型：1 水费，2 电费，3 燃气费；话费充值为 0
     */
    private final int mRechargeType;
    private final LocalLifeService mApiService;
    private final UserService mUserService;
    /**
     * Shared by the payment option lookup, the payment parameter lookup and the sub-order query
     * after paying.
     */
    private final PayRequest mPayRequest;

    /**
     * For the mobile top-up screen; recharge type 0 marks it as not a utility payment.
     */
    public RechargePresenter(RechargeContract.MobileRechargeView view) {
        this(view, 0);
    }

    /**
     * For the utility screen; rechargeType is the 1 to 3 code, which queryAccountState sends.
     */
    public RechargePresenter(RechargeContract.PayView view, int rechargeType) {
        this((RechargeContract.View) view, rechargeType);
    }

    private RechargePresenter(RechargeContract.View view, int rechargeType) {
        mView = view;
        mRechargeType = rechargeType;
        mApiService = RetrofitManager.getInstance().getLocalLifeService();
        mUserService = RetrofitManager.getInstance().getUserService();
        mPayRequest = new PayRequest();
        // Registered last, so the view receives a presenter whose services are already set.
        mView.setPresenter(this);
    }

    @Override
    public void queryOnlinePayOptions(MMPay mmPay) {
        // The payment methods available for this MMPay instance go straight to the view.
        addSubscribe(mPayRequest.queryOnlinePayOptions(mmPay)
                .subscribeWith(new SimpleDisposableObserver<List<PaymentInfo>>(mView) {
                    @Override
                    public void onNext(List<PaymentInfo> paymentInfos) {
                        mView.showOnlinePayOptions(paymentInfos);
                    }
                }));
    }

    @Override
    public void getUserBalanceAndMobileDiscount() {
        // Requires the MobileRechargeView constructor, since mView is cast here.
        final RechargeContract.MobileRechargeView view = (RechargeContract.MobileRechargeView) mView;
        // Balance and hint are zipped, so the view gets them together once both arrive; an error
        // in either means neither is shown.
        addSubscribe(Observable.zip(
                mUserService.getBalanceInfo().map(RxUtil.<BalanceInfo>transformerJson()),
                mApiService.getMobileHint("gdmmParams", "BIANMIN", "MOBILE_HINT").map(RxUtil.<MobileHintBean>transformerJson()),
                (balanceInfo, hintBean) -> new Object[]{balanceInfo, hintBean})
                .compose(RxUtil.<Object[]>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Object[]>(mView) {
                    @Override
                    public void onNext(Object[] result) {
                        view.showUserBalance((BalanceInfo) result[0], (MobileHintBean) result[1]);
                    }
                }));
        // The discount is fetched on its own stream, so its result or failure neither waits on nor
        // holds back the balance and hint.
        addSubscribe(mApiService.getMobileDiscount("gdmmParams", "BIANMIN", "MOBILE_DISCOUNT")
                .map(RxUtil.<MobileDiscountBean>transformerJson())
                .compose(RxUtil.<MobileDiscountBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<MobileDiscountBean>() {
                    @Override
                    public void onNext(MobileDiscountBean bean) {
                        view.showMobileDiscountInfo(bean);
                    }
                }));
    }

    @Override
    public void checkGoodsBeforeOrder(int type, String code, int productId, int num, String value) {
        Map<String, Object> params = makeCheckParams(type, code, productId, num);
        // Mobile checks add the top-up amount as the string given.
        params.put("amount", value);
        checkBeforeOrder(params);
    }

    @Override
    public void checkGoodsBeforeOrderForWaterEtc(int type, int rechargeType, String code, int productId, int num) {
        Map<String, Object> params = makeCheckParams(type, code, productId, num);
        // Utility checks add the recharge type passed in, not mRechargeType, in place of an
        // amount.
        params.put("rechargeType", rechargeType);
        checkBeforeOrder(params);
    }

    /**
     * Fields every check request shares: service gdmmOrder and method check, plus type, code,
     * productId and num from the caller.
     */
    private Map<String, Object> makeCheckParams(int type, String code, int productId, int num) {
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmOrder");
        params.put("method_name", "check");
        params.put("type", type);
        params.put("code", code);
        params.put("productId", productId);
        params.put("num", num);
        return params;
    }

    /**
     * Goes through transformerRetryWhen with the view; on success the view is told the check
     * passed.
     */
    private void checkBeforeOrder(Map<String, Object> params) {
        addSubscribe(mApiService.checkBeforeShopping(params)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        mView.checkOrderSuccess();
                    }
                }));
    }

    @Override
    public void orderHuaFei(MMPay mmPay, int payId, String value, String payPassword, String phone) {
        // Mobile orders use code HUAFEI and take the phone number to top up from the caller.
        Map<String, Object> params = makeOrderParams("HUAFEI", payId, payPassword);
        params.put("amount", value);
        params.put("phone", phone);
        createOrderAndPay(mmPay, payId, params);
    }

    @Override
    public void orderWaterEtc(MMPay mmPay, int payId, int rechargeType, String account, String groupId,
                              Double money, String payPassword) {
        // Utility orders use code SHUIDIANMEI. groupId is sent only when non-empty, and the phone
        // is the stored one from SharedPreferenceManager, not a caller value.
        Map<String, Object> params = makeOrderParams("SHUIDIANMEI", payId, payPassword);
        params.put("rechargeType", rechargeType);
        params.put("account", account);
        if (!StringUtils.isEmpty(groupId)) {
            params.put("groupId", groupId);
        }
        // Sent as a Double, whereas mobile orders send the amount as a string.
        params.put("amount", money);
        params.put("phone", SharedPreferenceManager.instance().getPhone());
        createOrderAndPay(mmPay, payId, params);
    }

    /**
     * Common order fields with order type 1; unlike check requests they carry no method_name.
     * payPassword is omitted when empty, so callers can leave it out.
     */
    private Map<String, Object> makeOrderParams(String code, int payId, String payPassword) {
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmOrder");
        params.put("type", 1);
        params.put("code", code);
        params.put("payMethodId", payId);
        if (!StringUtils.isEmpty(payPassword)) {
            params.put("payPassword", payPassword);
        }
        return params;
    }

    /**
     * 下单、取支付参数交给 MMPay 支付，支付成功后取订单列表
     */
    private void createOrderAndPay(final MMPay mmPay, final int payId, Map<String, Object> params) {
        // The indicator is shown before the request and hidden in both onNext and onError, so
        // every outcome clears it.
        mView.showPayingIndicator();
        addSubscribe(mApiService.createRechargeOrder(params)
                .map(RxUtil.<ResponseCreateOrderItem>transformerJson())
                .flatMap(item -> {
                    // Captured here and reused after payment, when the sub-order list is attached.
                    final ResponseOrderInfo orderInfo = item.getOrderInfo();
                    // PAY_SOURCE_RECHARGE, together with the bank order id and parent order sn,
                    // ties the payment parameters to the order just created.
                    return mPayRequest.queryOnlinePaymentParams(payId, "", PAY_SOURCE_RECHARGE,
                            orderInfo.getOrderIdForBank(), orderInfo.getParentOrderSn())
                            .flatMap(payParams -> mmPay.requestMMPay(payParams).toObservable()
                                    .observeOn(AndroidSchedulers.mainThread()))
                            .flatMap(paid -> {
                                // An unfinished payment becomes an MMPayException with a message,
                                // which onError shows as a toast instead of using the default
                                // error handling.
                                if (!paid) {
                                    return Observable.error(new MMPayException(-1, "支付未完成"));
                                }
                                return mPayRequest.queryOrderListByParentSn(orderInfo.getParentOrderSn());
                            })
                            .map(orderInfoList -> {
                                // The sub-orders are set on the same orderInfo and the original
                                // item is returned, so the view gets the created order with its
                                // sub-orders filled in.
                                orderInfo.setOrderInfoList(orderInfoList);
                                return item;
                            });
                })
                .compose(RxUtil.<ResponseCreateOrderItem>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<ResponseCreateOrderItem>(mView) {
                    @Override
                    public void onNext(ResponseCreateOrderItem item) {
                        mView.hidePayingIndicator();
                        mView.onCreateOrderSuccess(item, payId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hidePayingIndicator();
                        // MMPay errors that carry a message end here as a toast; every other
                        // error, including MMPay errors without a message, takes the default
                        // handling.
                        if (e instanceof MMPayException && !StringUtils.isEmpty(e.getMessage())) {
                            ToastUtil.showShortToast(e.getMessage());
                            return;
                        }
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void queryAccountState(int accountId, String account, String groupId) {
        // Requires the PayView constructor, since mView is cast here.
        final RechargeContract.PayView view = (RechargeContract.PayView) mView;
        // Nothing is looked up when there is neither a saved account id nor a typed number. For
        // example, accountId -1 with account null stops here, while accountId 3 with a null
        // account is still queried.
        if (accountId < 0 && TextUtils.isEmpty(account)) {
            view.showWithoutAccount();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmShuidianmei");
        params.put("method_name", "queryAccount");
        // Uses the type fixed at construction rather than a caller argument, unlike the check and
        // order methods.
        params.put("rechargeType", mRechargeType);
        params.put("accountId", accountId);
        params.put("account", account);
        if (!StringUtils.isEmpty(groupId)) {
            params.put("groupId", groupId);
        }
        // Account state and balance are zipped into one AccountStateAndBalanceInfo, so
        // showValueToPay runs only after both succeed.
        addSubscribe(Observable.zip(
                mApiService.queryAccountState(params).map(RxUtil.<AccountStateBean>transformerJson()),
                mUserService.getBalanceInfo().map(RxUtil.<BalanceInfo>transformerJson()),
                AccountStateAndBalanceInfo::new)
                .compose(RxUtil.<AccountStateAndBalanceInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<AccountStateAndBalanceInfo>() {
                    @Override
                    public void onNext(AccountStateAndBalanceInfo info) {
                        view.showValueToPay(info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 户号查不到或缴费暂停
                        if (e instanceof ApiException) {
                            ApiException exception = (ApiException) e;
                            view.showOutOfServiceEtc(exception.getCode(), exception.getDisplayMessage());
                        } else {
                            view.showOutOfServiceEtc(RxUtil.ERROR_UNKNOWN, e.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void obtainVerifyCode() {
        // Uses the stored phone and the shuidianmei code type; there is no onNext override, so
        // success triggers no extra view call.
        addSubscribe(obtainVCode(SharedPreferenceManager.instance().getPhone(), VERIFY_CODE_TYPE, mView)
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView)));
    }

    @Override
    public void checkVerifyCode(String verifyCode) {
        // Requires the PayView constructor; the code is checked against the stored phone.
        final RechargeContract.PayView view = (RechargeContract.PayView) mView;
        addSubscribe(checkVCode(SharedPreferenceManager.instance().getPhone(), verifyCode, mView)
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        view.checkVerifyCodeSuccess();
                    }
                }));
    }

    @Override
    public void getData() {
    }
}
