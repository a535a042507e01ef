/*
 * Tests how scanned text is routed by CaptureActivity. scan() starts the capture screen, calls its
 * private handleResult by reflection as the scanner would, and returns the intent it launched. A
 * bare shopId code leads to ScanCodePayActivity and other text to QrResultActivity. The payment
 * test also checks amount validation, and that confirming launches UnionPayAssistActivity with a
 * transaction number.
 */
package com.evmetro.znj.mine.scancode.pay;

import static com.evmetro.znj.mine.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.mine.scancode.CaptureActivity;
import com.evmetro.znj.mine.scancode.QrResultActivity;
import com.lorverio.lib.mmpay.unionpay.UnionPayAssistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class ScanCodePayActivityTest {

    /** 扫一扫认出 text, 像扫描器那样交给 CaptureActivity.handleResult, 返回它打开的页面 */
    private static Intent scan(String text) throws Exception {
        CaptureActivity capture = Screens.start(CaptureActivity.class);
        // handleResult is private, so it is looked up with getDeclaredMethod and made accessible;
        // renaming it or changing its parameter breaks this test at run time, not at compile time.
        Method handleResult = CaptureActivity.class.getDeclaredMethod("handleResult", String.class);
        handleResult.setAccessible(true);
        handleResult.invoke(capture, text);
        Screens.settle();
        // The capture screen must finish once it has routed the result.
        assertTrue(capture.isFinishing());
        return Shadows.shadowOf(capture).getNextStartedActivity();
    }

    /** 扫商家付款码 (shopId=7): 取商家后去付款 (商家放在 key_scanpay_bean), 输入金额后用默认的银联付款, 替身不付. */
    @Test
    public void shopCodePaysEnteredAmountByUnionPay() throws Exception {
        Intent next = scan("shopId=7");
        assertEquals(ScanCodePayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, ((ShopInfoBean) next.getParcelableExtra("key_scanpay_bean")).getShopId());
        ScanCodePayActivity activity = Screens.start(ScanCodePayActivity.class, next);
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("城南茶社"));
        assertTrue(texts, texts.contains("银联支付\n"));
        assertTrue(texts, texts.contains("支付宝\n"));
        TextView confirm = activity.findViewById(R.id.scodepay_confirm_tv);
        // With no amount entered, the confirm view is not clickable.
        assertFalse(confirm.isClickable());

        ((EditText) activity.findViewById(R.id.scodepay_price_edit)).setText("25.5");
        // Entering 25.5 shows a total of 25.50 with two decimals, and entering 0 makes confirm
        // unclickable again.
        assertEquals("25.50", ((TextView) activity.findViewById(R.id.scodepay_taotal_tv)).getText().toString());
        assertTrue(confirm.isClickable());
        ((EditText) activity.findViewById(R.id.scodepay_price_edit)).setText("0");
        assertFalse(confirm.isClickable());

        ((EditText) activity.findViewById(R.id.scodepay_price_edit)).setText("25.5");
        click(confirm);
        Screens.settle();
        Intent union = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(UnionPayAssistActivity.class.getName(), union.getComponent().getClassName());
        assertEquals("201412100000000000088", union.getStringExtra("unionPayTN"));
        // Nothing else is started after the pay activity, and the payment screen stays open.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /** 其他内容 (不是网址也不是商家付款码) 仍去扫描结果页 */
    @Test
    public void otherCodeShowsTheScanResult() throws Exception {
        // The extra parameter after shopId keeps this from counting as a shop code, so it goes to
        // the result page with the raw text in key_avatar_string.
        Intent next = scan("shopId=7&table=3");
        assertEquals(QrResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("shopId=7&table=3", next.getStringExtra("key_avatar_string"));
    }
}
