/*
 * Callback that receives a share's result code and message.
 */
package com.lorverio.lib.mmpay.wechatpay;

/**
 * @description 微信分享结果回调
 */
public interface ShareListener {

    void onShareResult(int errCode, String errStr);
}
