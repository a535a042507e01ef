/*
 * Starts a payment through one of several channels and reports the outcome as an RxJava Flowable
 * of Boolean. requestMMPay picks the channel from the request's payWay. The Alipay task runs
 * in-process. The WeChat, UnionPay and bank page channels hand off to the WeChat app or to an
 * activity, then wait for a result pushed back through one static IPayCallback slot. makeCallback
 * fills that slot on subscribe and empties it after one result or on disposal, so only one such
 * payment can be pending at a time.
 */
package com.lorverio.lib.mmpay;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.lorverio.lib.mmpay.alipay.PayResult;
import com.lorverio.lib.mmpay.h5.H5PayActivity;
import com.lorverio.lib.mmpay.unionpay.UnionPayAssistActivity;
import com.lorverio.lib.mmpay.wechatpay.ShareListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;
import com.unionpay.UPSEInfoResp;

import org.reactivestreams.Publisher;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MMPay {
    /**
     * Weakly held so this helper does not keep the activity alive; every channel reads it through
     * getContext, which returns null once the activity is collected.
     */
    private final WeakReference<Activity> mContext;
    /**
     * Static, so all instances share it: a newer callback-driven payment replaces an earlier
     * pending one, which then never receives a result.
     */
    private static IPayCallback mPayCallback;
    /**
     * Only stored and returned here; this class never invokes it.
     */
    private static ShareListener mListener;

    public MMPay(Activity context) {
        mContext = new WeakReference<>(context);
    }

    /**
     * UNION and ANDROID_PAY share the UnionPay path, BOC builds a posting form, and CCB, PA and
     * ABC open bankPayUrl. Any other value, such as 0, UNKNOW, CHENGE or APPLE_PAY, throws
     * IllegalStateException before a stream exists. For UNION, ANDROID_PAY, CCB, PA and ABC the
     * activity starts during this call, not on subscribe.
     */
    public Flowable<Boolean> requestMMPay(PayRequestParams params) {
        if (params == null) {
            throw new IllegalArgumentException("params is null...");
        }
        if (params.payWay() == PayWay.ALIPAY) {
            return alipay(getContext(), params.aliPayOrderInfo(), true);
        } else if (params.payWay() == PayWay.WEIXIN) {
            return weChatPay(getContext(), params);
        } else if (params.payWay() == PayWay.UNION || params.payWay() == PayWay.ANDROID_PAY) {
            return unionPay(getContext(), params.unionPayTN(),
                    params.unionPayMode(), params.unionPaySeType());
        } else {
            int payType = params.payWay();
            switch (payType) {
                case PayWay.BOC:
                    return bocH5Pay(params);
                case PayWay.CCB:
                case PayWay.PA:
                case PayWay.ABC:
                    return bankH5Pay(params.bankPayUrl(), payType);
                default:
                    throw new IllegalStateException("Non Support PayWay...");
            }
        }
    }

    // Escapes a value for use inside a single-quoted HTML attribute
    private static String escapeHtml(Object value) {
        // String.valueOf turns a null field into the text "null", so an unset BOC value is posted
        // as that word.
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Runs on the io scheduler. It builds a page that posts the ten BOC fields to bocActionUrl and
     * passes the page text, not a URL, to bankH5Pay. HashMap order is unspecified, so the hidden
     * inputs can appear in any order. The field names are fixed keys and stay unescaped, while the
     * values and the action are escaped.
     */
    private Flowable<Boolean> bocH5Pay(final PayRequestParams params) {
        return Flowable.just(params).flatMap(new Function<PayRequestParams, Publisher<String>>() {
            @Override
            public Publisher<String> apply(@NonNull PayRequestParams params) throws Exception {
                Map<String, String> map = new HashMap<>();
                map.put("merchantNo", params.bocMerchantNo());
                map.put("orderNo", params.bocOrderNo());
                map.put("payType", params.bocPayType());
                map.put("curCode", params.bocCurCode());
                map.put("orderAmount", params.bocOrderAmount());
                map.put("orderTime", params.bocOrderTime());
                map.put("orderNote", params.bocOrderNote());
                map.put("orderUrl", params.bocCallbackUrl());
                map.put("orderTimeoutDate", params.bocOrderTimeoutDate());
                map.put("signData", params.bocSignData());
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("<html><head></head>");
                // The onload handler posts the form without any user action.
                stringBuilder.append("<body onload='form1.submit()'>");
                stringBuilder.append(String.format(
                        "<form id='form1' action='%s' method='%s'>", escapeHtml(params.bocActionUrl()), "post"));
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    // For example, an amount of 10.00 gives <input name='orderAmount'
                    // type='hidden' value='10.00' />; a ' inside a value is encoded and cannot end
                    // the attribute.
                    stringBuilder.append(String.format(
                            "<input name='%s' type='hidden' value='%s' />", entry.getKey(), escapeHtml(entry.getValue())));
                }
                return Flowable.just(stringBuilder.append("</form></body></html>").toString());
            }
        }).flatMap(new Function<String, Publisher<Boolean>>() {
            @Override
            public Publisher<Boolean> apply(@NonNull String htmlData) throws Exception {
                // Inside the flatMap, so for BOC the page opens only once the stream is
                // subscribed.
                return bankH5Pay(htmlData, params.payWay());
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());
    }

    /**
     * Opens H5PayActivity at once. The returned stream installs the shared callback only when
     * subscribed, so the caller must subscribe before the page reports. Code BANK_H5_PAY_CODE_OK
     * (1) emits true; any other code fails the stream with that code.
     */
    private Flowable<Boolean> bankH5Pay(String url, int payWay) {
        FlowableOnSubscribe<Boolean> source = new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                makeCallback(emitter, MMPayException.BANK_H5_PAY_CODE_OK);
            }
        };
        H5PayActivity.openH5Pay(getContext(), url, payWay);
        return Flowable.create(source, BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Runs the blocking payV2 on an io thread and wraps the result map in PayResult. After 300 ms
     * it emits true or fails with the memo under PAY_FAIL (-1). The delay moves that check onto
     * RxJava's computation scheduler. The shared callback is not used, and requestMMPay always
     * passes true for showProgress.
     */
    private Flowable<Boolean> alipay(final Activity context, String url, final boolean showProgress) {
        return Flowable.just(url).flatMap(new Function<String, Publisher<PayResult>>() {
            @Override
            public Publisher<PayResult> apply(@NonNull String orderInfo) throws Exception {
                PayTask alipay = new PayTask(context);
                Map<String, String> map = alipay.payV2(orderInfo, showProgress);
                PayResult result = new PayResult(map);
                return Flowable.just(result);
            }
        }).delay(300, TimeUnit.MILLISECONDS)
                .flatMap(new Function<PayResult, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(@NonNull PayResult result) throws Exception {
                        if (!result.isSuccess()) {
                            throw new MMPayException(result.getMemo());
                        }
                        return Flowable.just(true);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Everything happens on subscribe. The callback is installed before sendReq so that a quick
     * response is not missed. A false return from sendReq fails the stream with the device-error
     * string at once; otherwise the outcome arrives only through the callback, with 0 meaning
     * success.
     */
    private Flowable<Boolean> weChatPay(final Activity context, final PayRequestParams params) {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                makeCallback(emitter, MMPayException.UNION_WECAHT_PAY_CODE_OK);
                IWXAPI mWXApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
                mWXApi.registerApp(params.weChatAppId());
                PayReq req = new PayReq();
                req.appId = params.weChatAppId();
                req.partnerId = params.weChatPartnerId();
                req.prepayId = params.weChatPrepayId();
                req.packageValue = params.weChatPackage();
                req.nonceStr = params.weChatNonceStr();
                req.timeStamp = params.weChatTimeStamp();
                req.sign = params.weChatSign();
                if (!mWXApi.sendReq(req) && !emitter.isCancelled()) {
                    emitter.onError(new MMPayException(context.getString(R.string.pay_wechat_device_error)));
                }
            }
        }, BackpressureStrategy.ERROR).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());
    }

    /**
     * Opens UnionPayAssistActivity at call time. Code 0 emits true; anything else fails, e.g.
     * PAY_CANCEL (1300) becomes an MMPayException with code 1300.
     */
    private Flowable<Boolean> unionPay(Activity context, String tn, String mode, String serialType) {
        FlowableOnSubscribe<Boolean> source = new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                makeCallback(emitter, MMPayException.UNION_WECAHT_PAY_CODE_OK);
            }
        };
        UnionPayAssistActivity.openUnionPay(context, tn, mode, serialType);
        return Flowable.create(source, BackpressureStrategy.ERROR).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * A report equal to successCode emits true; anything else becomes an MMPayException with the
     * reported code and message. Either way the slot is emptied, and disposing the stream empties
     * it too.
     */
    private void makeCallback(final FlowableEmitter<Boolean> emitter, final int successCode) {
        setPayCallback(new IPayCallback() {
            @Override
            public void onPayResult(int resultCode, String resultMsg) {
                // A disposed stream ignores the report, since the cancellable has already emptied
                // the slot.
                if (emitter.isCancelled()) return;
                if (resultCode == successCode) {
                    emitter.onNext(true);
                } else {
                    emitter.onError(new MMPayException(resultCode, resultMsg));
                }
                setPayCallback(null);
            }
        });
        emitter.setCancellable(new Cancellable() {
            @Override
            public void cancel() throws Exception {
                setPayCallback(null);
            }
        });
    }

    /**
     * Emits the secure-element name and type that the UnionPay SDK reports. It sets no scheduler,
     * so it runs on the subscribing thread, and it bypasses the shared callback.
     */
    public Flowable<AndroidPayInfo> queryAndroidPay() {
        return Flowable.create(new FlowableOnSubscribe<AndroidPayInfo>() {
            @Override
            public void subscribe(final FlowableEmitter<AndroidPayInfo> emitter) throws Exception {
                int result = UPPayAssistEx.getSEPayInfo(getContext(), new UPQuerySEPayInfoCallback() {
                    @Override
                    public void onResult(String seName, String seType, int arg2, Bundle arg3) {
                        System.out.println("seName=" + seName + ",seType=" + seType + ",cardNumbers=" + arg2);
                        if (emitter.isCancelled()) return;
                        emitter.onNext(new AndroidPayInfo(seName, seType));
                    }

                    @Override
                    public void onError(String seName, String seType, String errorCode, String errorDesc) {
                        System.out.println("seName=" + seName + ",seType=" + seType + ",errorCode=" + errorCode + ",errorDesc=" + errorDesc);
                        if (emitter.isCancelled()) return;
                        // -6 stays when errorCode is not numeric: "abc" gives -6, while "4" gives
                        // 4.
                        int resultCode = -6;
                        try {
                            resultCode = Integer.valueOf(errorCode);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        emitter.onError(new MMPayException(resultCode, errorDesc));
                    }

                });
                // The SDK's immediate return is checked as well: PARAM_ERROR fails the stream with
                // PAY_FAIL (-1) and the params-error string.
                if (result == UPSEInfoResp.PARAM_ERROR && !emitter.isCancelled()) {
                    emitter.onError(new MMPayException(MMPayException.PAY_FAIL, getContext().getString(R.string.pay_params_error)));
                }
            }
        }, BackpressureStrategy.ERROR);
    }

    private Activity getContext() {
        return mContext.get();
    }

    public static void setPayCallback(IPayCallback l) {
        mPayCallback = l;
    }

    /**
     * Null while no callback-driven payment is pending, so a caller must check it before
     * reporting.
     */
    public static IPayCallback getPayCallback() {
        return mPayCallback;
    }

    public static void setShareListener(ShareListener l) {
        mListener = l;
    }

    public static ShareListener getShareListener() {
        return mListener;
    }

    /**
     * The card codes "02", "04", "25", "29", "27" and "33" are checked first and win over payWay.
     * After them, ALIPAY, WEIXIN, UNION, CCB and PA each map to an icon. Anything else returns -1
     * rather than a resource id, e.g. an unknown cardNo with BOC or ABC.
     */
    public static int getOnlinePayLogo(String cardNo, int payWay) {
        if ("02".equals(cardNo)) {
            return R.drawable.pay_ic_sumsang;
        }
        if ("04".equals(cardNo)) {
            return R.drawable.pay_ic_huawei;
        }
        if ("25".equals(cardNo)) {
            return R.drawable.pay_ic_xiaomi;
        }
        if ("29".equals(cardNo)) {
            return R.drawable.pay_ic_oppo;
        }
        if ("27".equals(cardNo)) {
            return R.drawable.pay_ic_meizu;
        }
        if ("33".equals(cardNo)) {
            return R.drawable.pay_ic_vivo;
        }
        if (PayWay.ALIPAY == payWay) {
            return R.drawable.pay_ic_zhifubao;
        }
        if (PayWay.WEIXIN == payWay) {
            return R.drawable.pay_ic_weixin;
        }
        if (PayWay.UNION == payWay) {
            return R.drawable.pay_ic_quick_pass;
        }
        if (PayWay.CCB == payWay) {
            return R.drawable.pay_ic_ccb;
        }
        if (PayWay.PA == payWay) {
            return R.drawable.pay_ic_pa;
        }
        return -1;
    }
}
