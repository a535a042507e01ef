// Stand-in for the UnionPay SDK (billing): no UnionPay plugin and no phone-pay here, so every payment answers unpaid (plugin not found); only a test's own call to setPluginResult may answer otherwise.
package com.unionpay;

import android.content.Context;
import android.text.TextUtils;

public class UPPayAssistEx {

    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    private static int sPluginResult = PLUGIN_NOT_FOUND;

    /** 测试用：设定之后 startPay / startSEPay 的结果 */
    public static void setPluginResult(int result) {
        sPluginResult = result;
    }

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        // Arguments are ignored and no payment page opens, unlike the UnionPay SDK.
        return sPluginResult;
    }

    public static int startSEPay(Context context, String spId, String sysProvider, String orderInfo, String mode, String seType) {
        return sPluginResult;
    }

    public static int getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        if (context == null || callback == null) {
            return UPSEInfoResp.PARAM_ERROR;
        }
        callback.onError(null, null, "-1", "本机不支持手机支付");
        return UPSEInfoResp.SUCCESS;
    }
}
