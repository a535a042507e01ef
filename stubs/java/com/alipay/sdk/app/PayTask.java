// Stand-in for the Alipay SDK (billing): no Alipay here, so every payment answers unpaid (6001, cancelled); only a test's own call to setResult may answer otherwise.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static Map<String, String> sResult;

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /** 测试用：设定之后的支付结果，传 null 恢复为未支付 */
    public static void setResult(Map<String, String> result) {
        sResult = result;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        if (sResult != null) {
            return new HashMap<>(sResult);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }
}
