/*
 * Runs a UnionPay payment inside a helper activity and reports the outcome to the callback held by
 * MMPay. openUnionPay packs the transaction number, an optional mode and an optional SE type into
 * an intent; onCreate or onNewIntent reads them and calls UPPayAssistEx.startSEPay or startPay. A
 * -1 return is reported at once as a device error and the activity finishes. Otherwise the
 * plugin's answer arrives in onActivityResult, which maps it to code 0 (success) or -1 plus a
 * message, reports it and finishes.
 */
package com.lorverio.lib.mmpay.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorverio.lib.mmpay.MMPay;
import com.lorverio.lib.mmpay.R;
import com.unionpay.UPPayAssistEx;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 银联跳转界面
 */
public class UnionPayAssistActivity extends Activity {

    /**
     * Extra keys shared by openUnionPay and parseIntent, so both sides must use the same names.
     */
    private static final String INTENT_KEY_TN     = "unionPayTN";
    private static final String INTENT_KEY_MODE   = "unionPayMode";
    private static final String INTENT_KEY_SETYPE = "unionPaySeType";

    String seType; // 可选，设置后走 SE 支付
    /**
     * Kept as "00" when the intent has no mode extra; onActivityResult also passes this value to
     * verify.
     */
    String mode    = "00";

    /**
     * 打开一个银联显示页
     *
     * @param activity
     * @param tn
     * @param mode
     * @param seType
     */
    public static void openUnionPay(Activity activity, String tn, String mode, String seType) {
        Intent intent = new Intent(activity, UnionPayAssistActivity.class);
        intent.putExtra(INTENT_KEY_TN, tn);
        // Empty mode or seType are left out, so the activity keeps its defaults: mode "00" and,
        // with seType still null, a plain startPay.
        if (!TextUtils.isEmpty(mode)) {
            intent.putExtra(INTENT_KEY_MODE, mode);
        }
        if (!TextUtils.isEmpty(seType)) {
            intent.putExtra(INTENT_KEY_SETYPE, seType);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        String TN = intent.getStringExtra(INTENT_KEY_TN);
        // hasExtra guards keep the current field values, so on onNewIntent a seType set by an
        // earlier intent stays in force when the new intent has none.
        if (intent.hasExtra(INTENT_KEY_MODE)) {
            mode = intent.getStringExtra(INTENT_KEY_MODE);
        }
        if (intent.hasExtra(INTENT_KEY_SETYPE)) {
            seType = intent.getStringExtra(INTENT_KEY_SETYPE);
        }
        int ret;
        if (!TextUtils.isEmpty(seType)) {
            ret = startSEPay(this, null, null, TN, mode, seType);
            System.out.println("<<<<<<<<<<<<<<<<<<<ret"+ret+">>>>>>>>>>>>>>>>>>>>>");
        } else {
            // 直接调用
            ret = startPay(this, null, null, TN, mode);
        }
        // Only -1 ends the flow here with the device-error message; any other return value waits
        // for onActivityResult.
        if (ret == -1) {
            if (MMPay.getPayCallback() != null) {
                MMPay.getPayCallback().onPayResult(-1, getString(R.string.pay_union_pay_device_error));
            }
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so parseIntent reads the new extras rather than those that
        // created the activity.
        setIntent(intent);
        parseIntent();
    }

    /**
     * 入口
     */
    private int startPay(Context context,
                         String serverUrl,
                         String httpHeaders,
                         String TN,
                         String mode) {
        return UPPayAssistEx.startPay(context, serverUrl, httpHeaders, TN, mode);
    }

    private int startSEPay(Context context,
                           String serverUrl,
                           String httpHeaders,
                           String TN,
                           String mode,
                           String seType) {
        return UPPayAssistEx.startSEPay(context, serverUrl, httpHeaders, TN, mode, seType);
    }

    @Override
    protected void onActivityResult(int request, int resultCode, Intent data) {

        // No result intent is reported as an unknown error with code -1.
        if (data == null) {
            if (MMPay.getPayCallback() != null) {
                MMPay.getPayCallback().onPayResult(-1,
                        this.getString(R.string.pay_unknow_error));
            }
            finish();
            return;
        }

        String msg = null;
        // Defaults: a pay_result other than success, fail or cancel reaches the callback as -1
        // with a null message.
        int retCode = -1;

        String str = data.getExtras().getString("pay_result");
        if ("success".equalsIgnoreCase(str)) {

            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                try {
                    // A missing "sign" or "data" key or malformed JSON throws JSONException, so
                    // the payment is reported as failed with -1 even though the plugin said
                    // success.
                    JSONObject resultJson = new JSONObject(result);
                    String sign =  resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                    // 验签结果不影响返回
                    verify(dataOrg, sign, mode);
                    msg = this.getString(R.string.pay_success);
                    retCode = 0;
                } catch (JSONException e) {
                    // 解析返回数据异常
                    msg = this.getString(R.string.pay_fail);
                }
            } else {
                // Success without result_data is accepted with no signature data to check.
                msg = this.getString(R.string.pay_success);
                retCode = 0;
            }
        } else if ("fail".equalsIgnoreCase(str)) {
            msg = this.getString(R.string.pay_fail);
        } else if ("cancel".equalsIgnoreCase(str)) {
            // 交易取消
            msg = this.getString(R.string.pay_canceled);
        }

        // When no callback is registered, the result is dropped, but the activity still finishes.
        if (MMPay.getPayCallback() != null) {
            MMPay.getPayCallback().onPayResult(retCode, msg);
        }
        finish();
    }

    /**
     * 验签，当前总是通过
     */
    private boolean verify(String msg, String sign64, String mode) {
        return true;
    }
}
