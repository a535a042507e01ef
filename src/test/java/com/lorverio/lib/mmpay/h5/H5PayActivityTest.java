/*
 * Runs H5PayActivity under Robolectric from start to finish. A MMPay request is subscribed from a
 * plain host Activity, and the intent that request starts is replayed into H5PayActivity. Each
 * test then acts as the bank's page through the WebView shadow: it either calls a method of the
 * JavaScript interface registered as "JS" or hands a return URL to the WebViewClient. It then
 * reads the outcome from the TestSubscriber of requestMMPay. MMPay's pay callback is static state,
 * and tearDown clears it after every test.
 */
package com.lorverio.lib.mmpay.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lorverio.lib.mmpay.MMPay;
import com.lorverio.lib.mmpay.MMPayException;
import com.lorverio.lib.mmpay.PayRequestParams;
import com.lorverio.lib.mmpay.PayWay;
import com.lorverio.lib.mmpay.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import io.reactivex.subscribers.TestSubscriber;

/**
 * 银行 H5 支付页: MMPay 打开它, 银行结果页经 JS 桥 (MMPayJs.js 注入的 window.JS) 或回跳地址报告结果.
 */
@RunWith(RobolectricTestRunner.class)
public class H5PayActivityTest {

    private TestSubscriber<Boolean> subscriber;

    @After
    public void tearDown() {
        MMPay.setPayCallback(null);
    }

    private H5PayActivity open(PayRequestParams params) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        subscriber = new MMPay(activity).requestMMPay(params).test();
        // 中行的表单在 io 线程拼好后才打开支付页; 回调在订阅后就位
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        // Polls every 10 ms, for at most 5 s, until both the started intent and MMPay's callback
        // exist; after the deadline it goes on with whatever it has.
        long deadline = System.currentTimeMillis() + 5000;
        while ((intent == null || MMPay.getPayCallback() == null) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            // getNextStartedActivity removes the intent it returns, so it is asked again only
            // while nothing has been seen; another call would yield null or a later intent.
            if (intent == null) {
                intent = Shadows.shadowOf(activity).getNextStartedActivity();
            }
        }
        // setup() takes the activity through create, start and resume, so the tests can read the
        // WebView's loads right away.
        return Robolectric.buildActivity(H5PayActivity.class, intent).setup().get();
    }

    private static ShadowWebView web(H5PayActivity h5) {
        return Shadows.shadowOf((WebView) h5.findViewById(R.id.pay_webview));
    }

    /**
     * Calls the bridge as page script would: it finds the object added under the name "JS" and
     * invokes its one-String method by name; setAccessible lets invoke through even if the
     * bridge's class is not accessible from this package.
     */
    private static void jsBridge(H5PayActivity h5, String method, String result) throws Exception {
        Object bridge = web(h5).getJavascriptInterface("JS");
        Method m = bridge.getClass().getMethod(method, String.class);
        m.setAccessible(true);
        m.invoke(bridge, result);
    }

    /** 中行: 提交表单的页面, 结果页报告 1 = 已支付 */
    @Test
    public void bocFormIsSubmittedAndPaidResultEndsPaid() throws Exception {
        H5PayActivity h5 = open(new PayRequestParams.Builder().payWay(PayWay.BOC)
                .bocActionUrl("https://ebspay.boc.cn/PGWPortal/B2CMobileRecvOrder.do")
                .bocOrderNo("P20261210001").bocOrderAmount("98.00").build());
        // BOC gets an HTML form passed to loadData rather than a URL, so the test looks for the
        // action and order number inside that page.
        String page = web(h5).getLastLoadData().data;
        assertTrue(page, page.contains("action='https://ebspay.boc.cn/PGWPortal/B2CMobileRecvOrder.do'"));
        assertTrue(page, page.contains("value='P20261210001'"));

        jsBridge(h5, "toBOCPayResponse", "1");
        // awaitCount waits for the first value, up to RxJava's default timeout, because the result
        // need not arrive on the test thread.
        subscriber.awaitCount(1);
        subscriber.assertValue(true);
        assertTrue(h5.isFinishing());
    }

    /** 农行结果页报告未成功 / 非数字: 支付失败 */
    @Test
    public void failedResultEndsInPayFail() throws Exception {
        H5PayActivity h5 = open(new PayRequestParams.Builder().payWay(PayWay.ABC)
                .bankPayUrl("https://pay.abchina.com/ebus/trustpay?token=9").build());
        assertEquals("https://pay.abchina.com/ebus/trustpay?token=9", web(h5).getLastLoadedUrl());

        jsBridge(h5, "toABCPayResponse", "fail");
        // await is true only if the flow ended within 5 s; the error checks that follow rely on
        // that.
        assertTrue(subscriber.await(5, TimeUnit.SECONDS));
        subscriber.assertError(MMPayException.class);
        assertEquals("支付失败", subscriber.errors().get(0).getMessage());
    }

    /** 建行: 跳到回跳地址且带 SUCCESS=Y 即已支付, 不再加载该地址 */
    @Test
    public void ccbReturnUrlWithSuccessEndsPaid() throws Exception {
        H5PayActivity h5 = open(new PayRequestParams.Builder().payWay(PayWay.CCB)
                .bankPayUrl("https://ibsbjstar.ccb.com.cn/CCBIS/ccbMain?ORDERID=1001").build());
        WebView webView = h5.findViewById(R.id.pay_webview);
        // Called directly, as the WebView would call it on navigation; true means the activity
        // took the URL over, so it is not loaded.
        boolean handled = web(h5).getWebViewClient().shouldOverrideUrlLoading(webView,
                "https://m.app-api.example/siteapp/jsp/nonghang/return_ok.jsp?ORDERID=1001&SUCCESS=Y");
        assertTrue(handled);
        subscriber.awaitCount(1);
        subscriber.assertValue(true);
    }
}
