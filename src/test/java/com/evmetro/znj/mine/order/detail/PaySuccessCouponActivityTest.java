/*
 * Drives the payment-success screen for a voucher order under Robolectric. It starts
 * PaySuccessCouponActivity with a parent order number, then checks the listed voucher and the
 * recommended goods. Finally it clicks a recommendation and inspects the launched intent.
 */
package com.evmetro.znj.mine.order.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PaySuccessCouponActivityTest {

    /** 券类订单付款成功 (如 OrderDetailPresenter.pay: 父订单号放在 intent_key_parnet_order_sn): 券码和猜你喜欢. */
    @Test
    public void showsVouchersAndYouLike() throws Exception {
        Intent intent = new Intent().putExtra("intent_key_parnet_order_sn", "P7104");
        PaySuccessCouponActivity activity = Screens.start(PaySuccessCouponActivity.class, intent);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Position 1 is clicked below and must open goods detail, so the second adapter row holds
        // a recommended item.
        assertEquals(2, list.getAdapter().getItemCount());
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("双人下午茶套餐 (1张)"));
        assertTrue(texts, texts.contains("8800 8765 4321"));
        assertTrue(texts, texts.contains("手冲咖啡豆"));

        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so this
        // needs both rows bound once the screen has started.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent goods = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(402, goods.getIntExtra("intent_key_goods_id", 0));
    }
}
