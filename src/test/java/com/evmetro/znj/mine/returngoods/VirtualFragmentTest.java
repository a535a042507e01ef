/*
 * Covers refund requests made from order detail screens. refundsSelectedVoucher goes from
 * OrderDetailVoucherActivity to ReturnGoodsActivity. It checks the validation order, reason first
 * and then voucher code, and the amount shown as codes are ticked.
 * unsentOrderRefundChangesItsStatus refunds an unshipped physical order through refundUnsentOrder,
 * then checks the detail and list screens; pickReason is shared with ZhiyoubaoFragmentTest.
 */
package com.evmetro.znj.mine.returngoods;

import static com.evmetro.znj.mine.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.mine.order.detail.OrderDetailVoucherActivity;
import com.evmetro.znj.mine.order.detail.PhysicalOrderDetailActivity;
import com.evmetro.znj.mine.order.list.UserOrderListActivity;
import com.evmetro.znj.mine.returngoods.bean.CouponRegoodsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VirtualFragmentTest {

    /** 券类订单详情 (7106, 两张券) 里点 "退款", 在申请退款页选原因和消费码 (金额按张数分摊), 确认后去退款成功页 (退的两张). */
    @Test
    public void refundsSelectedVoucher() throws Exception {
        OrderDetailVoucherActivity detail = Screens.start(OrderDetailVoucherActivity.class,
                new Intent().putExtra("intent_key_order_id", 7106));
        detail.findViewById(R.id.return_goods).performClick();
        Intent intent = Shadows.shadowOf(detail).getNextStartedActivity();
        ReturnGoodsActivity activity = Screens.start(ReturnGoodsActivity.class, intent);
        assertTrue(Screens.texts(activity).contains("8800 1234 5678"));

        // Submitting with nothing chosen reports the missing reason first, so the reason is
        // validated before the voucher codes.
        activity.findViewById(R.id.return_goods_submit).performClick();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        pickReason(activity);
        activity.findViewById(R.id.return_goods_submit).performClick();
        assertEquals("请选择要退的消费码", ShadowToast.getTextOfLatestToast());

        // Child 0 of regoods_coupon_layout is the first code's CheckBox; ticking one of the two
        // codes shows 30.00, so the amount is split per code.
        CheckBox code = (CheckBox) ((ViewGroup) activity.findViewById(R.id.regoods_coupon_layout)).getChildAt(0);
        code.performClick();
        assertTrue(Screens.texts(activity.findViewById(R.id.regods_money_tv)).contains("30.00"));
        // all_sel_check ticks both codes: 2 × 30.00 = 60.00, which is the amount the success bean
        // carries along with a count of 2.
        click(activity.findViewById(R.id.all_sel_check));
        assertTrue(Screens.texts(activity.findViewById(R.id.regods_money_tv)).contains("60.00"));
        activity.findViewById(R.id.return_goods_submit).performClick();
        Screens.settle();
        activity.findViewById(R.id.dialod_confirm_tv).performClick();
        Screens.settle();
        Intent success = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ReGoodsSuccessActivity.class.getName(), success.getComponent().getClassName());
        CouponRegoodsBean bean = success.getParcelableExtra("key_regoods_item");
        assertEquals("60.00", bean.getRefundAmount());
        assertEquals(2, bean.getRefundNum());
        // The refund screen finishes after starting the success screen.
        assertTrue(activity.isFinishing());
    }

    /** 待发货的实物订单 (7204) 在详情里申请退款 (gdmm/save gdmmOrderRefund type 1), 再看详情: 不再待发货, 也不能再申请;
     * 订单列表里它不在待发货, 全部里是交易关闭 (状态 12) */
    @Test
    public void unsentOrderRefundChangesItsStatus() throws Exception {
        Intent intent = refundUnsentOrder(7204);
        // A fresh detail started from the same intent reloads order 7204, which no longer shows
        // 待发货 or 申请退款.
        String texts = Screens.texts(Screens.start(PhysicalOrderDetailActivity.class, intent));
        assertFalse(texts, texts.contains("待发货"));
        assertFalse(texts, texts.contains("申请退款"));
        // intent_key_index 2 opens the 待发货 tab, where the refunded order must be gone.
        UserOrderListActivity orders = Screens.start(UserOrderListActivity.class, new Intent().putExtra("intent_key_index", 2));
        assertFalse(Screens.texts(orders).contains("西湖龙井明前茶"));
        orders.findViewById(R.id.order_tab_all).performClick();
        Screens.settle();
        texts = Screens.texts(orders);
        assertTrue(texts, texts.contains("城南茶社\n交易关闭\n西湖龙井明前茶"));
    }

    /** 待发货的实物订单的详情里点 "申请退款", 选第一个原因提交并确认; 返回打开这个详情的 Intent. */
    public static Intent refundUnsentOrder(int orderId) throws Exception {
        Intent intent = new Intent().putExtra("intent_key_order_id", orderId);
        PhysicalOrderDetailActivity detail = Screens.start(PhysicalOrderDetailActivity.class, intent);
        // Precondition: the order starts as 待发货, the state in which the right status button opens
        // ReGoodsUnsendActivity.
        assertTrue(Screens.texts(detail).contains("待发货"));
        detail.findViewById(R.id.order_status_right).performClick();
        ReGoodsUnsendActivity activity = Screens.start(ReGoodsUnsendActivity.class,
                Shadows.shadowOf(detail).getNextStartedActivity());
        pickReason(activity);
        activity.findViewById(R.id.return_goods_submit).performClick();
        Screens.settle();
        activity.findViewById(R.id.dialod_confirm_tv).performClick();
        Screens.settle();
        assertTrue(activity.isFinishing());
        // Returns the detail intent rather than the activity, so callers can start a fresh detail
        // that reloads the order.
        return intent;
    }

    /** 退款原因选择框 (DialogPlus 列表) 里点第一个原因. */
    static void pickReason(Activity activity) throws Exception {
        // The reason list is not reached by id, so after settle the activity's decor view is
        // searched for the first ListView.
        click(activity.findViewById(R.id.returngoodse_sended_sel_tv));
        Screens.settle();
        ListView list = find(activity.getWindow().getDecorView(), ListView.class);
        // Position 0 and id 0 pick the first reason, which the label then shows as 不想要了.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Screens.settle();
        assertEquals("不想要了", Screens.texts(activity.findViewById(R.id.returngoodse_sended_sel_tv)).trim());
    }

    /**
     * Searches depth-first, checking the view before its children, and returns the first match of
     * the type, or null if none matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
