/*
 * A single method that receives a result code and a message.
 */
package com.lorverio.lib.mmpay;

/**
 * @description 支付结果回调，由各支付页面（H5、银联、微信）回传
 */
public interface IPayCallback {

    void onPayResult(int resultCode, String resultMsg);
}
