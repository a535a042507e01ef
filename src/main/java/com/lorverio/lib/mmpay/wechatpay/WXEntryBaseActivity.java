/*
 * Base activity that receives WeChat Open SDK callbacks and hands each response's error code and
 * text to a subclass through the abstract onResp(int, String). onCreate builds the IWXAPI from the
 * app's WX_APP_ID manifest meta-data and passes the launching intent to handleIntent, which calls
 * back into onReq or onResp(BaseResp). onNewIntent does the same for later intents, using the
 * instance set in onCreate.
 */
package com.lorverio.lib.mmpay.wechatpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorverio.lib.mmpay.MMPay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @description 微信支付回调Activity,需在配置文件中增加一个Activity 注意：包名必须为wxapi 如：com.lorverio.hyrj.wxapi
 */
public abstract class WXEntryBaseActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mWxApi;

    protected abstract void onResp(int errCode, String errStr);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 通过WXAPIFactory工厂获取IWXAPI的实例
        mWxApi = WXAPIFactory.createWXAPI(this, getMetaData(this, "WX_APP_ID"));
        // 处理微信传入的Intent
        mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() in step with the intent just handled.
        setIntent(intent);
        mWxApi.handleIntent(intent, this);
    }

    /**
     * 微信发送请求到第三方应用时，会回调该方法
     *
     * @param req
     */
    @Override
    public void onReq(BaseReq req) {
        // 打开微信传来的消息中携带的链接
        if (req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX
                && req instanceof ShowMessageFromWX.Req) {
            // A null messageExt or a link no app can open throws here; the exception is only
            // printed, and the activity finishes either way.
            try {
                ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
                WXMediaMessage wxMsg = showReq.message;
                String info = wxMsg.messageExt;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }
    }

    /**
     * 微信返回响应时，会回调该方法
     *
     * @param resp
     */
    @Override
    public void onResp(BaseResp resp) {
        int errCode = resp.errCode;
        String errStr = resp.errStr;
        // Payment responses reach the subclass only when MMPay has a callback registered; every
        // other response type is always forwarded, and both paths finish the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 支付结果仅在存在支付回调时分发
            if (MMPay.getPayCallback() != null) {
                onResp(errCode, errStr);
            }
            finish();
        } else {
            onResp(errCode, errStr);
            finish();
        }
    }

    /**
     * 从application的meta-data中获取即appid
     *
     * @param context
     * @param key     meta-data中的key
     * @return
     */
    private static String getMetaData(Context context, String key) {
        // An empty or null key fails fast with an exception naming it.
        if (TextUtils.isEmpty(key)) {
            throw new NullPointerException(key + "  FIELD CANNOT BE EMPTY");
        }

        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // toString returns the value as text even when Android stored the meta-data as a
            // number, such as an all-digit app id; a missing package yields null instead.
            return ai.metaData.get(key).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
