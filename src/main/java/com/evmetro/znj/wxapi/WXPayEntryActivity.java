/*
 * Receives the WeChat response code and message and passes them to MMPay's pay callback if one is
 * set, else to its share listener; with neither set the result is dropped.
 */
package com.evmetro.znj.wxapi;

import com.lorverio.lib.mmpay.MMPay;
import com.lorverio.lib.mmpay.wechatpay.WXEntryBaseActivity;

/**
 * @description 微信回调页面，支付结果交给 MMPay 的支付回调，其它结果交给分享回调
 */
public class WXPayEntryActivity extends WXEntryBaseActivity {

    @Override
    protected void onResp(int errCode, String errStr) {
        if (MMPay.getPayCallback() != null) {
            MMPay.getPayCallback().onPayResult(errCode, errStr);
        } else if (MMPay.getShareListener() != null) {
            MMPay.getShareListener().onShareResult(errCode, errStr);
        }
    }
}
