/*
 * Checks the voucher order detail for two orders, each started by putting its id in
 * intent_key_order_id. Order 7102 shows the shop, goods, quantity and voucher code, with the QR
 * entry visible and the status bar hidden. Order 7103 hides the QR entry and can be deleted
 * through its middle status button and a confirm dialog, which shows a toast and finishes the
 * screen.
 */
package com.evmetro.znj.mine.order.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailVoucherActivityTest {

    private OrderDetailVoucherActivity start(int orderId) throws Exception {
        Intent intent = new Intent().putExtra("intent_key_order_id", orderId);
        return Screens.start(OrderDetailVoucherActivity.class, intent);
    }

    /** 待使用的券类订单 (gdmm/get gdmmOrder 7102): 商家, 商品, 券码; 可用券码有二维码入口. */
    @Test
    public void showsShopGoodsAndVoucherCodes() throws Exception {
        OrderDetailVoucherActivity activity = start(7102);
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("湖畔咖啡馆"));
        assertTrue(texts, texts.contains("双人下午茶套餐"));
        assertTrue(texts, texts.contains("x2"));
        assertTrue(texts, texts.contains("8800 1234 5678"));
        assertTrue(texts, texts.contains("ZNJ202612100002"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_setup_qrcode).getVisibility());
        // The status layout stays hidden for this order.
        assertEquals(View.GONE, activity.findViewById(R.id.order_status_layout).getVisibility());
    }

    /** 已完成的订单 (7103, 券已使用): 没有二维码入口; 删除订单确认后提示并关闭. */
    @Test
    public void finishedOrderHidesQrCodeAndDeletes() throws Exception {
        OrderDetailVoucherActivity activity = start(7103);
        assertEquals(View.GONE, activity.findViewById(R.id.img_setup_qrcode).getVisibility());
        // For this finished order the middle status button starts the delete, which the dialog
        // then confirms.
        activity.findViewById(R.id.order_status_middle).performClick();
        Screens.settle();
        activity.findViewById(R.id.dialod_confirm_tv).performClick();
        Screens.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
