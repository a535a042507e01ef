/*
 * Reads resultStatus and memo from a raw result map; success means the status is exactly "9000".
 */
package com.lorverio.lib.mmpay.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * @description 支付宝支付结果，resultStatus 为 9000 时支付成功
 */
public class PayResult {

    private String resultStatus;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // With a null map both fields stay null, so isSuccess gives false.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
    }

    public boolean isSuccess() {
        return TextUtils.equals(resultStatus, "9000");
    }

    public String getMemo() {
        return memo;
    }
}
