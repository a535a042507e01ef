/*
 * Runs MMPay against a plain Robolectric activity and reads each outcome from the returned
 * Flowable through a TestSubscriber. WeChat and Alipay end in an MMPayException without a helper
 * page. UnionPay and bank H5 first start a helper activity. The test builds that activity from the
 * started intent, but only after MMPay's static pay callback is set. That callback is shared, so
 * tearDown clears it after each test. payError expects the payment to end within 5 s with no value
 * and an MMPayException.
 */
package com.lorverio.lib.mmpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;

import com.lorverio.lib.mmpay.h5.H5PayActivity;
import com.lorverio.lib.mmpay.unionpay.UnionPayAssistActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.concurrent.TimeUnit;

import io.reactivex.subscribers.TestSubscriber;

/**
 * 支付任务：MMPay 按支付方式付一笔订单，结果经 Flowable 返回。
 * 这里没有微信、支付宝、银联客户端，所以每种方式都以未支付结束。
 */
@RunWith(RobolectricTestRunner.class)
public class MMPayTest {

    private Activity activity;
    private MMPay mmPay;

    @Before
    public void setUp() {
        // A bare, fully set-up Activity is the host; the pages MMPay starts are read back from its
        // shadow.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        mmPay = new MMPay(activity);
    }

    @After
    public void tearDown() {
        // The callback is static, so one left over would let the next test's waitForPayCallback
        // return before its own subscription set it.
        MMPay.setPayCallback(null);
    }

    /** 订单用微信支付，本机没有微信：以“未安装微信”的错误结束. */
    @Test
    public void weChatOrderOnMachineWithoutWeChatEndsInItsError() throws Exception {
        PayRequestParams params = new PayRequestParams.Builder()
                .payWay(PayWay.WEIXIN)
                .orderId(1001)
                .weChatAppId("wx0000000000000000")
                .weChatPartnerId("1900000109")
                .weChatPrepayId("wx201410272009395522657a690389285100")
                .weChatPackage("Sign=WXPay")
                .weChatNonceStr("5K8264ILTKCH16CQ2502SI8ZNMTM67VS")
                .weChatTimeStamp("1412000000")
                .weChatSign("C380BEC2BFD727A4B6845133519F3AD6")
                .build();

        // test() subscribes at once, and payError waits up to 5 s for the error.
        MMPayException error = payError(mmPay.requestMMPay(params).test());

        // The message is compared with the string resource, not a literal.
        assertEquals(activity.getString(R.string.pay_wechat_device_error), error.getMessage());
    }

    // ---- 规则 ----

    @Test
    public void missingParamsAreRejected() {
        // Null is checked on the calling thread: requestMMPay throws before returning any
        // Flowable, so the error is caught here and not seen by a subscriber.
        try {
            mmPay.requestMMPay(null);
            fail("null params must be rejected");
        } catch (IllegalArgumentException expected) {
            assertEquals("params is null...", expected.getMessage());
        }
    }

    @Test
    public void unsupportedPayWayIsRejected() {
        // A builder with only the pay way set is enough; the request fails with
        // IllegalStateException and that message, not with a check on missing fields.
        PayRequestParams params = new PayRequestParams.Builder().payWay(PayWay.UNKNOW).build();
        try {
            mmPay.requestMMPay(params);
            fail("unknown pay way must be rejected");
        } catch (IllegalStateException expected) {
            assertEquals("Non Support PayWay...", expected.getMessage());
        }
    }

    /** 支付宝未完成支付 (6001)：错误信息为支付宝返回的 memo. */
    @Test
    public void alipayAnswersUnpaid() throws Exception {
        PayRequestParams params = new PayRequestParams.Builder()
                .payWay(PayWay.ALIPAY)
                .aliPayOrderInfo("app_id=2015052600090779&biz_content=%7B%22out_trade_no%22%3A%221001%22%7D&sign=abc")
                .build();

        MMPayException error = payError(mmPay.requestMMPay(params).test());

        // This message is a literal rather than a string resource, because it is the memo from the
        // Alipay result, passed through.
        assertEquals("支付未完成", error.getMessage());
    }

    /** 银联：打开银联跳转页，没有银联控件，以“未安装银联控件”结束. */
    @Test
    public void unionPayAnswersUnpaid() throws Exception {
        PayRequestParams params = new PayRequestParams.Builder()
                .payWay(PayWay.UNION)
                .unionPayTN("201410270000000000001")
                .unionPayMode("01")
                .build();

        // Order matters here. The assist page is started first, and waitForPayCallback then
        // confirms MMPay's callback exists. Only after that is the assist activity created, so the
        // result it sends has a receiver.
        TestSubscriber<Boolean> subscriber = mmPay.requestMMPay(params).test();
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(UnionPayAssistActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("201410270000000000001", intent.getStringExtra("unionPayTN"));
        waitForPayCallback();
        // 跳转页随之关闭, 不留空白页
        assertTrue(Robolectric.buildActivity(UnionPayAssistActivity.class, intent).create().get().isFinishing());

        MMPayException error = payError(subscriber);

        // The code is PAY_FAIL even though the plugin is missing; only the message tells these
        // cases apart.
        assertEquals(MMPayException.PAY_FAIL, error.getResultCode());
        assertEquals(activity.getString(R.string.pay_union_pay_device_error), error.getMessage());

        // 手机 Pay (SE) 同样以“未安装银联控件”结束
        subscriber = mmPay.requestMMPay(new PayRequestParams.Builder().payWay(PayWay.UNION)
                .unionPayTN("201410270000000000002").unionPayMode("01").unionPaySeType("02").build()).test();
        // Each request starts a new assist page, so this intent belongs to the second request, the
        // one with unionPaySeType set.
        intent = Shadows.shadowOf(activity).getNextStartedActivity();
        waitForPayCallback();
        assertTrue(Robolectric.buildActivity(UnionPayAssistActivity.class, intent).create().get().isFinishing());
        assertEquals(activity.getString(R.string.pay_union_pay_device_error), payError(subscriber).getMessage());
    }

    /** 银行 H5 支付：打开支付页，用户点返回，以“支付已取消”(1300) 结束. */
    @Test
    public void bankH5PayLeftByBackAnswersCancelled() throws Exception {
        PayRequestParams params = new PayRequestParams.Builder()
                .payWay(PayWay.CCB)
                .bankPayUrl("https://ibsbjstar.ccb.com.cn/CCBIS/ccbMain?ORDERID=1001")
                .build();

        TestSubscriber<Boolean> subscriber = mmPay.requestMMPay(params).test();
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(H5PayActivity.class.getName(), intent.getComponent().getClassName());
        waitForPayCallback();
        H5PayActivity h5 = Robolectric.buildActivity(H5PayActivity.class, intent).setup().get();
        // Back on the H5 page ends the payment as cancelled and finishes the page.
        h5.findViewById(R.id.pay_iv_back).performClick();

        MMPayException error = payError(subscriber);

        assertEquals(MMPayException.PAY_CANCEL, error.getResultCode());
        assertEquals(activity.getString(R.string.pay_canceled), error.getMessage());
        assertTrue(h5.isFinishing());
    }

    /** 手机厂商支付查询：本机不支持，以银联返回的错误码结束. */
    @Test
    public void androidPayQueryAnswersNotSupported() {
        // The error is asserted without awaiting, so this query fails synchronously when
        // subscribed.
        TestSubscriber<AndroidPayInfo> subscriber = mmPay.queryAndroidPay().test();

        subscriber.assertError(MMPayException.class);
        MMPayException error = (MMPayException) subscriber.errors().get(0);
        assertEquals(-1, error.getResultCode());
    }

    /** 支付结果由支付页经 MMPay 的支付回调送回，订阅之后回调才就位（订阅在 io 线程）. */
    private static void waitForPayCallback() throws InterruptedException {
        // Polls every 10 ms until a 5 s deadline; the final assert tells a timeout apart from
        // success.
        long deadline = System.currentTimeMillis() + 5000;
        while (MMPay.getPayCallback() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertNotNull("pay callback was not set", MMPay.getPayCallback());
    }

    private static MMPayException payError(TestSubscriber<Boolean> subscriber) throws InterruptedException {
        // await returns false on timeout, giving a clear failure instead of a hang.
        assertTrue("payment did not end", subscriber.await(5, TimeUnit.SECONDS));
        // A paid order would emit true; an unpaid one must emit nothing before the error.
        subscriber.assertNoValues();
        subscriber.assertError(MMPayException.class);
        return (MMPayException) subscriber.errors().get(0);
    }
}
