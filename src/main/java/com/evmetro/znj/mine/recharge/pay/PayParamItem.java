/*
 * Carries the server's payment parameters for every channel in one flat object. convert turns them
 * into a PayRequestParams builder, reading only the field group that matches the given PayWay: the
 * Alipay order string, the seven WeChat fields, the UnionPay tn and mode, the BOC H5 form fields,
 * or otherwise the bank H5 payUrl. Fields of the other groups are ignored.
 */
package com.evmetro.znj.mine.recharge.pay;

import com.lorverio.lib.mmpay.PayRequestParams;
import com.lorverio.lib.mmpay.PayWay;

/**
 * 服务端返回的支付参数，按支付方式转成 {@link PayRequestParams}
 */
public class PayParamItem {

    // 银联
    private String tn;
    private String mode;
    // 支付宝
    private String orderInfo;
    // 微信
    private String appid;
    private String partnerid;
    private String prepayid;
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;
    // 中行 H5
    private String actionUrl;
    private String callbackUrl;
    private String orderNo;
    private String orderAmount;
    private String curCode;
    private String orderNote;
    private String orderTimeoutDate;
    private String payType;
    private String orderTime;
    private String merchantNo;
    private String signData;
    // 其他银行 H5
    private String payUrl;

    /**
     * @param payMethod 支付方式
     * @param seType    手机厂商支付的 seType
     */
    public PayRequestParams.Builder convert(@PayWay int payMethod, String seType) {
        // Returns the builder rather than built params, so the caller can still add settings
        // before building; payWay is set first in every branch.
        PayRequestParams.Builder builder = new PayRequestParams.Builder().payWay(payMethod);
        switch (payMethod) {
            case PayWay.ALIPAY:
                builder.aliPayOrderInfo(orderInfo);
                break;
            case PayWay.WEIXIN:
                builder.weChatAppId(appid).weChatPartnerId(partnerid).weChatPrepayId(prepayid)
                        .weChatPackage(packageValue).weChatNonceStr(noncestr).weChatTimeStamp(timestamp)
                        .weChatSign(sign);
                break;
            case PayWay.UNION:
            // Handset-vendor pay uses the UnionPay fields too; seType is read only here, so every
            // other way ignores it.
            case PayWay.ANDROID_PAY:
                builder.unionPayTN(tn).unionPayMode(mode).unionPaySeType(seType);
                break;
            case PayWay.BOC:
                builder.bocActionUrl(actionUrl).bocCallbackUrl(callbackUrl).bocOrderNo(orderNo)
                        .bocOrderAmount(orderAmount).bocCurCode(curCode).bocOrderNote(orderNote)
                        .bocOrderTimeoutDate(orderTimeoutDate).bocPayType(payType).bocOrderTime(orderTime)
                        .bocMerchantNo(merchantNo).bocSignData(signData);
                break;
            // Every way not matched above, including unknown values, falls back to the bank H5
            // URL.
            default:
                builder.bankPayUrl(payUrl);
                break;
        }
        return builder;
    }
}
