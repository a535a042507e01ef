/*
 * Opens a voucher order's detail, taps its QR code icon and checks the dialog that appears. It
 * must be a CouponQrCodeDialog showing the voucher code and a QR image, and its close button must
 * dismiss it. Order 7102 is used because its detail screen shows the QR entry.
 */
package com.evmetro.znj.mine.order;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.mine.order.detail.OrderDetailVoucherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CouponQrCodeDialogTest {

    /** 券类订单详情里点二维码: 弹出券码和二维码, 点关闭收起. */
    @Test
    public void voucherQrCodeShowsCodeAndCloses() throws Exception {
        Intent intent = new Intent().putExtra("intent_key_order_id", 7102);
        OrderDetailVoucherActivity activity = Screens.start(OrderDetailVoucherActivity.class, intent);
        activity.findViewById(R.id.img_setup_qrcode).performClick();
        Screens.settle();
        // getLatestDialog returns the last dialog shown, so the type check rules out some other
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CouponQrCodeDialog);
        assertTrue(dialog.isShowing());
        String texts = Screens.texts(dialog.getWindow().getDecorView());
        assertTrue(texts, texts.contains("券码：8800 1234 5678"));
        // A non-null drawable shows that a QR image was set for the code.
        assertNotNull(((ImageView) dialog.findViewById(R.id.tv_qrcode_iv)).getDrawable());

        dialog.findViewById(R.id.btn_qrcode_dialog_cancle).performClick();
        assertFalse(dialog.isShowing());
    }
}
