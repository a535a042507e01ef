// Stand-in for the Alipay SDK (billing): no Alipay here, so every payment answers unpaid (6001, cancelled); only a test's own call to setResult may answer otherwise.
// A payment that a test sets paid (9000) is notified to the order's notify_url, as Alipay's server notifies the merchant's.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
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
            if ("9000".equals(sResult.get("resultStatus"))) {
                notifyPaid(orderInfo);
            }
            return new HashMap<>(sResult);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }

    /**
     * 付款成功的异步通知：把订单串 biz_content 里的 out_trade_no 和 TRADE_SUCCESS POST 到订单串的 notify_url
     * （设了系统属性 znj.backend 时发到那里，同应用的请求）；通知不到时支付结果照旧
     */
    private static void notifyPaid(String orderInfo) {
        Uri order = Uri.parse("?" + orderInfo);
        String notifyUrl = order.getQueryParameter("notify_url");
        if (notifyUrl == null) {
            return;
        }
        try {
            String tradeNo = new JSONObject(order.getQueryParameter("biz_content")).optString("out_trade_no");
            Uri url = Uri.parse(notifyUrl);
            String backend = System.getProperty("znj.backend");
            if (backend != null && !backend.isEmpty()) {
                Uri to = Uri.parse(backend);
                url = url.buildUpon().scheme(to.getScheme()).encodedAuthority(to.getEncodedAuthority()).build();
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(("trade_status=TRADE_SUCCESS&out_trade_no="
                    + URLEncoder.encode(tradeNo, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
