/*
 * Tests how UnionPayAssistActivity turns the plugin's pay_result and result_data extras into MMPay
 * outcomes. open() does four things in order: marks the plugin valid, starts a UNION payment from
 * a plain host, waits for MMPay's static callback, and only then creates the assist page from the
 * started intent. Each test then calls onActivityResult directly and reads the subscriber that
 * open() stored. tearDown resets the callback and restores the missing-plugin state for later
 * tests.
 */
package com.lorverio.lib.mmpay.unionpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lorverio.lib.mmpay.MMPay;
import com.lorverio.lib.mmpay.MMPayException;
import com.lorverio.lib.mmpay.PayRequestParams;
import com.lorverio.lib.mmpay.PayWay;
import com.unionpay.UPPayAssistEx;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.concurrent.TimeUnit;

import io.reactivex.subscribers.TestSubscriber;

/**
 * 银联跳转页: MMPay 打开它, 它调起银联控件, 控件的结果 (pay_result) 经 onActivityResult 回到 MMPay.
 * 这里假设装了银联控件 (替身的 setPluginResult), 只看结果怎样译成支付结果.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionPayAssistActivityTest {

    /**
     * Each open() replaces it, so assertions read the most recent payment.
     */
    private TestSubscriber<Boolean> subscriber;

    @After
    public void tearDown() {
        MMPay.setPayCallback(null);
        // The plugin result is set statically; MMPayTest expects a device without the plugin, so
        // that state is put back here.
        UPPayAssistEx.setPluginResult(UPPayAssistEx.PLUGIN_NOT_FOUND);
    }

    private UnionPayAssistActivity open() throws Exception {
        UPPayAssistEx.setPluginResult(UPPayAssistEx.PLUGIN_VALID);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        subscriber = new MMPay(activity).requestMMPay(new PayRequestParams.Builder().payWay(PayWay.UNION)
                .unionPayTN("201412100000000000009").unionPayMode("00").build()).test();
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        long deadline = System.currentTimeMillis() + 5000;
        while (MMPay.getPayCallback() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        // Only create is run; the tests deliver the plugin result by calling onActivityResult
        // themselves.
        return Robolectric.buildActivity(UnionPayAssistActivity.class, intent).create().get();
    }

    @Test
    public void pluginSuccessWithSignedDataEndsPaid() throws Exception {
        UnionPayAssistActivity activity = open();
        // pay_result success, with result_data holding a sign and a data field, ends with the
        // value true.
        activity.onActivityResult(10, Activity.RESULT_OK, new Intent()
                .putExtra("pay_result", "success")
                .putExtra("result_data", "{\"sign\":\"c2lnbg==\",\"data\":\"pay_result=success&tn=201412100000000000009\"}"));
        subscriber.awaitCount(1);
        subscriber.assertValue(true);
        assertTrue(activity.isFinishing());
        // 控件只回 success, 没有 result_data: 也是付成功
        activity = open();
        activity.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        subscriber.awaitCount(1);
        subscriber.assertValue(true);
    }

    /** 取消、失败、无结果各自的提示 */
    @Test
    public void cancelFailAndMissingResultEndUnpaid() throws Exception {
        assertEquals("支付已取消", unpaid("cancel"));
        assertEquals("支付失败", unpaid("fail"));
        // success with result_data that is not JSON counts as a failure, not as paid.
        assertEquals("支付失败", unpaidWith(new Intent().putExtra("pay_result", "success")
                .putExtra("result_data", "not json")));
        UnionPayAssistActivity activity = open();
        // RESULT_CANCELED with no intent carries no pay_result at all; it is reported as result
        // unknown, not as cancelled.
        activity.onActivityResult(10, Activity.RESULT_CANCELED, null);
        assertTrue(subscriber.await(5, TimeUnit.SECONDS));
        assertEquals("支付结果未知，请稍后查询订单", subscriber.errors().get(0).getMessage());
        assertTrue(activity.isFinishing());
    }

    private String unpaid(String payResult) throws Exception {
        return unpaidWith(new Intent().putExtra("pay_result", payResult));
    }

    private String unpaidWith(Intent data) throws Exception {
        UnionPayAssistActivity activity = open();
        activity.onActivityResult(10, Activity.RESULT_OK, data);
        assertTrue(subscriber.await(5, TimeUnit.SECONDS));
        subscriber.assertError(MMPayException.class);
        return subscriber.errors().get(0).getMessage();
    }
}
