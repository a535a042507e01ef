/*
 * Opens the detail screen of physical order 7101, which is awaiting receipt, and walks its two
 * status buttons. The middle button must launch LogisticsActivity for the same order. The right
 * button goes through a confirm dialog and lands on TradingSuccessActivity, carrying the order id
 * and a one-item you_like list.
 */
package com.evmetro.znj.mine.order.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.mine.order.logistics.LogisticsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PhysicalOrderDetailActivityTest {

    /** 待收货的实物订单 (gdmm/get gdmmOrder 7101): 查看物流, 确认收货后去交易成功页. */
    @Test
    public void waitReceiveOrderShowsLogisticsAndConfirmsReceipt() throws Exception {
        Intent intent = new Intent().putExtra("intent_key_order_id", 7101);
        PhysicalOrderDetailActivity activity = Screens.start(PhysicalOrderDetailActivity.class, intent);
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("待收货"));
        assertTrue(texts, texts.contains("张三"));
        assertTrue(texts, texts.contains("浙江省杭州市西湖区文三路 1 号"));
        assertTrue(texts, texts.contains("龙井新茶 250g"));
        assertTrue(texts, texts.contains("ZNJ202612100001"));

        // The middle and right status buttons act by order status: for an order awaiting receipt
        // the middle one opens logistics, while for a pending-payment order it cancels.
        activity.findViewById(R.id.order_status_middle).performClick();
        Intent logistics = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LogisticsActivity.class.getName(), logistics.getComponent().getClassName());
        assertEquals(7101, logistics.getIntExtra("intent_key_order_id", 0));

        activity.findViewById(R.id.order_status_right).performClick();
        Screens.settle();
        // The dialog opened by the right button is looked up only after settle, so its confirm
        // view is in the hierarchy when clicked.
        activity.findViewById(R.id.dialod_confirm_tv).performClick();
        Screens.settle();
        Intent success = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(TradingSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(7101, success.getIntExtra("intent_key_order_id", 0));
        assertEquals(1, success.getParcelableArrayListExtra("you_like").size());
    }
}
