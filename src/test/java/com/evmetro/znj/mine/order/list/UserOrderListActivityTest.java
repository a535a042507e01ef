/*
 * Checks the order list tabs and a pending-payment order's cancel-then-delete round trip, with uid
 * 10086 set before each start. list() unwraps the pull-to-refresh wrapper to reach the
 * RecyclerView whose counts and texts are asserted. The second test hands each launched intent to
 * the next screen, so changes made on PhysicalOrderDetailActivity appear in lists started
 * afterwards.
 */
package com.evmetro.znj.mine.order.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.mine.order.detail.PhysicalOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class UserOrderListActivityTest {

    private static RecyclerView list(UserOrderListActivity activity) {
        return ((PullToRefreshRecyclerView) activity.findViewById(R.id.ptr_recycler_view)).getRefreshableView();
    }

    /** 全部和各状态页签 (gdmmOrder 不带 status, status 1, 10, 11, 30) 各列出自己的订单 */
    @Test
    public void eachTabListsItsOwnOrders() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        UserOrderListActivity activity = Screens.start(UserOrderListActivity.class);
        // The all tab opens first with six orders, and the tab counts below sum to the same six:
        // 1+2+1+2.
        assertEquals(6, list(activity).getAdapter().getItemCount());
        int[] tabs = {R.id.order_tab_wait_pay, R.id.order_tab_wait_use, R.id.order_tab_wait_receive,
                R.id.order_tab_wait_comment};
        String[] shown = {"安吉白茶\n", "西湖龙井明前茶", "龙井新茶 250g", "双人下午茶套餐"};
        String[] status = {"等待付款", "待发货", "待收货", "交易完成"};
        int[] counts = {1, 2, 1, 2};
        // tabs, shown, status and counts are parallel arrays, so index 1 expects two rows that
        // include 西湖龙井明前茶 and 待发货.
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            Screens.settle();
            String texts = Screens.texts(list(activity));
            assertEquals(texts, counts[i], list(activity).getAdapter().getItemCount());
            assertTrue(texts, texts.contains(shown[i]) && texts.contains(status[i]));
        }
    }

    /** 待付款订单在详情里取消 (gdmm/invoke cancel) 后去待付款页签: 不在了, 全部里是交易关闭; 详情里再删除, 列表刷新后没有它 */
    @Test
    public void cancelledOrderShowsClosedAndDeletedOrderIsGone() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        // intent_key_index 1 opens the pending-payment tab, and its single order at position 0 is
        // the one opened.
        UserOrderListActivity orders = Screens.start(UserOrderListActivity.class,
                new Intent().putExtra("intent_key_index", 1));
        list(orders).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = Shadows.shadowOf(orders).getNextStartedActivity();
        PhysicalOrderDetailActivity detail = Screens.start(PhysicalOrderDetailActivity.class, open);
        detail.findViewById(R.id.order_status_middle).performClick();
        Screens.settle();
        detail.findViewById(R.id.dialod_confirm_tv).performClick();
        Screens.settle();
        // After the cancel, the detail screen launches a list intent; once started, that list
        // shows the pending-payment tab, now empty.
        UserOrderListActivity waitPay = Screens.start(UserOrderListActivity.class,
                Shadows.shadowOf(detail).getNextStartedActivity());
        assertEquals(0, list(waitPay).getAdapter().getItemCount());
        waitPay.findViewById(R.id.order_tab_all).performClick();
        Screens.settle();
        String all = Screens.texts(list(waitPay));
        // (?s) lets .* cross newlines; the first row must read shop name, then 交易关闭, then goods
        // name, in that order.
        assertTrue(all, all.matches("(?s)城南茶社\n交易关闭\n安吉白茶.*"));

        detail = Screens.start(PhysicalOrderDetailActivity.class, open);
        detail.findViewById(R.id.order_status_right).performClick();
        Screens.settle();
        detail.findViewById(R.id.dialod_confirm_tv).performClick();
        Screens.settle();
        // waitPay is not restarted, yet its count falls from six to five after the delete.
        assertEquals(5, list(waitPay).getAdapter().getItemCount());
        assertFalse(Screens.texts(list(waitPay)).contains("安吉白茶"));
    }
}
