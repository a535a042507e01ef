/*
 * Starts ReturnGoodsActivity with an OrderItem parsed from JSON as a goodsType 16 ticket, plus a
 * traveller list, and follows the whole-order refund path. The ticket's card number and refundable
 * amount must be shown. A submit without a reason is rejected. After a reason is chosen and
 * confirmed, the screen reports the submission and finishes.
 */
package com.evmetro.znj.mine.returngoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZhiyoubaoFragmentTest {

    /** 智游宝门票 (goodsType 16, 如 OrderVoucherLayout 带着订单商品和出游人打开): 整单退, 选原因确认后提交并关闭. */
    @Test
    public void ticketRefundNeedsReasonThenSubmits() throws Exception {
        // The item has one card with status 0 and a canRefundAmount of 120.00, which the screen
        // shows unchanged.
        OrderItem item = Util.convertJsonToObject("{\"orderItemId\":5,\"orderId\":7105,\"goodsId\":501,"
                + "\"goodsName\":\"西溪湿地门票\",\"num\":2,\"goodsType\":16,\"canBackgoods\":1,\"canRefundAmount\":\"120.00\","
                + "\"goodsCardList\":[{\"cardSn\":\"ZYB20261210\",\"status\":0}]}", OrderItem.class);
        Intent intent = new Intent().putExtra("intent_key_order_item", item)
                .putExtra("intent_key_zyb_traveller_json", "[{\"name\":\"张三\"}]");
        ReturnGoodsActivity activity = Screens.start(ReturnGoodsActivity.class, intent);
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("ZYB20261210"));
        assertTrue(texts, texts.contains("120.00"));

        activity.findViewById(R.id.return_goods_submit).performClick();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        // Reuses the reason picker from VirtualFragmentTest, which also asserts that the first
        // reason reads 不想要了.
        VirtualFragmentTest.pickReason(activity);
        activity.findViewById(R.id.return_goods_submit).performClick();
        Screens.settle();
        activity.findViewById(R.id.dialod_confirm_tv).performClick();
        Screens.settle();
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
