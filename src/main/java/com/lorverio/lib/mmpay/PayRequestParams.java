/*
 * Holds every field any payment channel might need. It is filled through the nested Builder and
 * read by MMPay.requestMMPay through same-named accessors, with no setters afterwards. Only the
 * group matching payWay is used: the UnionPay trio, the Alipay order string, seven WeChat fields,
 * the BOC form fields, or bankPayUrl; the rest may stay null. Building validates nothing, so a
 * missing value surfaces only in the chosen channel.
 */
package com.lorverio.lib.mmpay;

public class PayRequestParams {

    /**
     * Used for both UNION and ANDROID_PAY, and passed unchanged to UnionPayAssistActivity.
     */
    private String unionPayTN;
    private String unionPayMode;
    private String unionPaySeType;
    /**
     * Handed as-is to PayTask.payV2 for ALIPAY.
     */
    private String aliPayOrderInfo;

    /**
     * Copied one-to-one into the PayReq for WEIXIN. weChatAppId also registers the app first, and
     * weChatPackage fills PayReq.packageValue.
     */
    private String weChatAppId;
    private String weChatPartnerId;
    private String weChatPrepayId;
    private String weChatPackage;
    private String weChatNonceStr;
    private String weChatTimeStamp;
    private String weChatSign;

    /**
     * bocActionUrl becomes the form action; the other ten are posted as hidden inputs, with
     * bocCallbackUrl sent under the name orderUrl.
     */
    private String bocActionUrl;
    private String bocCallbackUrl;
    private String bocOrderNo;
    private String bocOrderAmount;
    private String bocCurCode;
    private String bocOrderNote;
    private String bocOrderTimeoutDate;
    private String bocPayType;
    private String bocOrderTime;
    private String bocMerchantNo;
    private String bocSignData;

    /**
     * Opened in H5PayActivity for CCB, PA and ABC; BOC ignores it and sends generated HTML
     * instead.
     */
    private String bankPayUrl;

    /**
     * Decides the channel in requestMMPay. Its default 0 matches no PayWay constant, so forgetting
     * to set it makes requestMMPay throw IllegalStateException.
     */
    private int payWay;
    private int orderId;
    /**
     * MMPay never reads orderId or parentOrderSn.
     */
    private String parentOrderSn;

    /**
     * Private, so instances come only from Builder.build. It copies field by field, so a new field
     * needs an entry here, in Builder and as an accessor.
     */
    private PayRequestParams(Builder builder) {
        this.orderId = builder.orderId;
        this.parentOrderSn = builder.parentOrderSn;

        this.unionPayTN = builder.unionPayTN;
        this.unionPayMode = builder.unionPayMode;
        this.unionPaySeType = builder.unionPaySeType;
        this.aliPayOrderInfo = builder.aliPayOrderInfo;
        this.weChatAppId = builder.weChatAppId;
        this.weChatPartnerId = builder.weChatPartnerId;
        this.weChatPrepayId = builder.weChatPrepayId;
        this.weChatPackage = builder.weChatPackage;
        this.weChatNonceStr = builder.weChatNonceStr;
        this.weChatTimeStamp = builder.weChatTimeStamp;
        this.weChatSign = builder.weChatSign;

        this.bocActionUrl = builder.bocActionUrl;
        this.bocCallbackUrl = builder.bocCallbackUrl;
        this.bocOrderNo = builder.bocOrderNo;
        this.bankPayUrl = builder.bankPayUrl;
        this.bocOrderAmount = builder.bocOrderAmount;
        this.bocCurCode = builder.bocCurCode;
        this.bocOrderNote = builder.bocOrderNote;
        this.bocOrderTimeoutDate = builder.bocOrderTimeoutDate;
        this.bocPayType = builder.bocPayType;
        this.bocOrderTime = builder.bocOrderTime;
        this.bocMerchantNo = builder.bocMerchantNo;
        this.bocSignData = builder.bocSignData;
        this.bankPayUrl = builder.bankPayUrl;

        this.payWay = builder.payWay;
    }

    /**
     * Mutable staging copy of the same fields. Each setter returns the builder for chaining, and
     * calling a setter again overwrites the earlier value. Unset strings stay null and unset ints
     * stay 0.
     */
    public static class Builder {

        private String unionPayTN;
        private String unionPayMode;
        private String unionPaySeType;
        private String aliPayOrderInfo;

        private String weChatAppId;
        private String weChatPartnerId;
        private String weChatPrepayId;
        private String weChatPackage;
        private String weChatNonceStr;
        private String weChatTimeStamp;
        private String weChatSign;

        private String bocActionUrl;
        private String bocCallbackUrl;
        private String bocOrderNo;
        private String bocOrderAmount;
        private String bocCurCode;
        private String bocOrderNote;
        private String bocOrderTimeoutDate;
        private String bocPayType;
        private String bocOrderTime;
        private String bocMerchantNo;
        private String bocSignData;

        private String bankPayUrl;

        private int payWay;

        private int orderId;
        private String parentOrderSn;

        public Builder orderId(int orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder parentOrderSn(String parentOrderSn) {
            this.parentOrderSn = parentOrderSn;
            return this;
        }

        public Builder bocActionUrl(String bocActionUrl) {
            this.bocActionUrl = bocActionUrl;
            return this;
        }

        public Builder bocOrderNo(String orderNo) {
            this.bocOrderNo = orderNo;
            return this;
        }

        public Builder bocCallbackUrl(String bocCallbackUrl) {
            this.bocCallbackUrl = bocCallbackUrl;
            return this;
        }

        public Builder bocOrderAmount(String orderAmount) {
            this.bocOrderAmount = orderAmount;
            return this;
        }

        public Builder bocOrderNote(String orderNote) {
            this.bocOrderNote = orderNote;
            return this;
        }

        public Builder bocCurCode(String curCode) {
            this.bocCurCode = curCode;
            return this;
        }

        public Builder bocOrderTimeoutDate(String orderTimeoutDate) {
            this.bocOrderTimeoutDate = orderTimeoutDate;
            return this;
        }

        public Builder bocPayType(String payType) {
            this.bocPayType = payType;
            return this;
        }

        public Builder bocOrderTime(String orderTime) {
            this.bocOrderTime = orderTime;
            return this;
        }

        public Builder bocMerchantNo(String merchantNo) {
            this.bocMerchantNo = merchantNo;
            return this;
        }

        public Builder bocSignData(String signData) {
            this.bocSignData = signData;
            return this;
        }

        public Builder weChatAppId(String weChatAppId) {
            this.weChatAppId = weChatAppId;
            return this;
        }

        public Builder weChatPartnerId(String partnerId) {
            this.weChatPartnerId = partnerId;
            return this;
        }

        public Builder weChatPrepayId(String prepayId) {
            this.weChatPrepayId = prepayId;
            return this;
        }

        public Builder weChatPackage(String packageValue) {
            this.weChatPackage = packageValue;
            return this;
        }

        public Builder weChatNonceStr(String nonceStr) {
            this.weChatNonceStr = nonceStr;
            return this;
        }

        public Builder weChatTimeStamp(String timeStamp) {
            this.weChatTimeStamp = timeStamp;
            return this;
        }

        public Builder weChatSign(String sign) {
            this.weChatSign = sign;
            return this;
        }

        public Builder aliPayOrderInfo(String orderInfo) {
            this.aliPayOrderInfo = orderInfo;
            return this;
        }

        public Builder unionPayTN(String tn) {
            this.unionPayTN = tn;
            return this;
        }

        public Builder unionPayMode(String mode) {
            this.unionPayMode = mode;
            return this;
        }

        public Builder unionPaySeType(String unionPaySeType) {
            this.unionPaySeType = unionPaySeType;
            return this;
        }

        public Builder payWay(@PayWay int payWay) {
            this.payWay = payWay;
            return this;
        }

        public Builder bankPayUrl(String payUrl) {
            this.bankPayUrl = payUrl;
            return this;
        }

        /**
         * Copies the builder's current values without checks. One builder can produce several
         * requests, and later setter calls leave already built requests unchanged.
         */
        public PayRequestParams build() {
            return new PayRequestParams(this);
        }
    }

    /**
     * Read-only accessors named like the fields, without get prefixes; MMPay reads only the group
     * matching payWay.
     */
    public String unionPayTN() {
        return unionPayTN;
    }

    public String unionPayMode() {
        return unionPayMode;
    }

    public String unionPaySeType() {
        return unionPaySeType;
    }

    public String aliPayOrderInfo() {
        return aliPayOrderInfo;
    }

    public String weChatAppId() {
        return weChatAppId;
    }

    public String weChatPartnerId() {
        return weChatPartnerId;
    }

    public String weChatPrepayId() {
        return weChatPrepayId;
    }

    public String weChatPackage() {
        return weChatPackage;
    }

    public String weChatNonceStr() {
        return weChatNonceStr;
    }

    public String weChatTimeStamp() {
        return weChatTimeStamp;
    }

    public String weChatSign() {
        return weChatSign;
    }

    public String bocActionUrl() {
        return bocActionUrl;
    }

    public String bocOrderNo() {
        return bocOrderNo;
    }

    public String bocCallbackUrl() {
        return bocCallbackUrl;
    }

    public String bocOrderAmount() {
        return bocOrderAmount;
    }

    public String bocOrderNote() {
        return bocOrderNote;
    }

    public String bocCurCode() {
        return bocCurCode;
    }

    public String bocOrderTimeoutDate() {
        return bocOrderTimeoutDate;
    }

    public String bocPayType() {
        return bocPayType;
    }

    public String bocOrderTime() {
        return bocOrderTime;
    }

    public String bocMerchantNo() {
        return bocMerchantNo;
    }

    public String bocSignData() {
        return bocSignData;
    }

    public String bankPayUrl() {
        return bankPayUrl;
    }

    public int payWay() {
        return payWay;
    }

    public int orderId(){
        return orderId;
    }

    public String parentOrderSn(){
        return parentOrderSn;
    }
}
