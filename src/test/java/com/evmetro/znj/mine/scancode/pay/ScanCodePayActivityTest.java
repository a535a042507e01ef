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
import com.evmetro.znj.util.Util;
import com.lorverio.lib.mmpay.unionpay.UnionPayAssistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ScanCodePayActivityTest {

    /** 扫商家码付款 (NavigationUtil.toScanPay, 商家放在 key_scanpay_bean): 输入金额后用默认的银联付款, 替身不付. */
    @Test
    public void paysEnteredAmountByUnionPay() throws Exception {
        ShopInfoBean shop = Util.convertJsonToObject("{\"shopId\":13,\"shopName\":\"湖畔咖啡馆\"}", ShopInfoBean.class);
        ScanCodePayActivity activity = Screens.start(ScanCodePayActivity.class,
                new Intent().putExtra("key_scanpay_bean", shop));
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("湖畔咖啡馆"));
        assertTrue(texts, texts.contains("银联支付\n"));
        assertTrue(texts, texts.contains("支付宝\n"));
        TextView confirm = activity.findViewById(R.id.scodepay_confirm_tv);
        assertFalse(confirm.isClickable());

        ((EditText) activity.findViewById(R.id.scodepay_price_edit)).setText("25.5");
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
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
