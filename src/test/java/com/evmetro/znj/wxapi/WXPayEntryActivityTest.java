/*
 * Tests how WXPayEntryActivity routes SDK responses between MMPay's pay callback and its share
 * listener. Each test registers lambdas in MMPay's static state, builds the activity through
 * Robolectric and calls onResp directly. It then inspects the recorded "code:msg" strings and
 * whether the activity is finishing.
 */
package com.evmetro.znj.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lorverio.lib.mmpay.MMPay;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信回调页 (WXEntryBaseActivity 的子类): 微信 SDK 解析出的应答 (onResp) 交给等待中的支付, 否则交给分享.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * Each callback appends code + ":" + msg. A cancel response (errCode -2) with errStr set
     * therefore prints as [-2:<errStr>].
     */
    private final List<String> payResults = new ArrayList<>();
    private final List<String> shareResults = new ArrayList<>();

    @After
    public void tearDown() {
        // The MMPay listeners are static, so they are cleared after each test. Otherwise one
        // test's lambdas would receive the next test's responses.
        MMPay.setPayCallback(null);
        MMPay.setShareListener(null);
    }

    /** 微信拉起回调页 (清单里的 .wxapi.WXPayEntryActivity, 读 WX_APP_ID) */
    private WXPayEntryActivity open() {
        MMPay.setShareListener((code, msg) -> shareResults.add(code + ":" + msg));
        // Only create() is run, and onResp is then called by the test itself. The share listener
        // is registered again on every open.
        return Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).create().get();
    }

    @Test
    public void payAnswerGoesToTheWaitingPayment() {
        MMPay.setPayCallback((code, msg) -> payResults.add(code + ":" + msg));
        WXPayEntryActivity activity = open();
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        resp.errStr = "用户取消";
        activity.onResp(resp);
        assertEquals("[-2:用户取消]", payResults.toString());
        assertTrue(shareResults.isEmpty());
        // isFinishing shows that the activity called finish after handing on the response.
        assertTrue(activity.isFinishing());
    }

    /** 没有等待中的支付: 过期的支付应答丢掉, 分享应答交给分享回调 */
    @Test
    public void withoutPaymentPayAnswerIsDroppedAndShareAnswerIsShared() {
        WXPayEntryActivity activity = open();
        // No pay callback is set, so the pay response has nowhere to go. shareResults staying
        // empty shows that it was not handed to the share listener instead.
        activity.onResp(new PayResp());
        assertTrue(shareResults.isEmpty());
        assertTrue(activity.isFinishing());

        WXPayEntryActivity share = open();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        share.onResp(resp);
        // errStr was never set, so the listener receives null and the entry reads "0:null".
        assertEquals("[0:null]", shareResults.toString());
        assertTrue(payResults.isEmpty());
    }
}
