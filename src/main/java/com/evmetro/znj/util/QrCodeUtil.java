/*
 * Renders text as a QR code bitmap with ZXing and shows it in an ImageView. It also opens the
 * coupon dialog with either a code and count or a URL.
 */
package com.evmetro.znj.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.mine.order.CouponQrCodeDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * 券码二维码
 */
public class QrCodeUtil {

    /**
     * Side length in pixels; the encoder scales the QR modules to fill this square.
     */
    private static final int QR_SIZE = 600;

    /**
     * 生成二维码并显示到 imageView
     */
    public static void createQRImage(String content, ImageView imageView) {
        // Empty content returns without touching the view, so any earlier image stays.
        if (StringUtils.isEmpty(content)) {
            return;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 lets non-ASCII content encode, and MARGIN 1 keeps a one-module quiet zone.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
            // Pixels are row-major: x 5, y 2 lands at index 2 * 600 + 5 = 1205.
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // RGB_565 uses 2 bytes per pixel, so the bitmap takes 600 * 600 * 2 = 720,000 bytes.
            Bitmap bitmap = Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.RGB_565);
            imageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // On an encoding failure the view is left unchanged and only a toast is shown.
            ToastUtil.showShortToast("二维码生成失败");
        }
    }

    /**
     * 弹出券码二维码
     *
     * @param count 可用券数
     */
    public static void showQrCode(Context context, String code, int count,
                                  CouponQrCodeDialog.QrCodeCloseListener closeListener) {
        CouponQrCodeDialog dialog = new CouponQrCodeDialog(context, closeListener);
        dialog.show();
        String msg = "券码：" + Tool.formString(code);
        // The total is shown only when count exceeds 1: count 3 appends it, while 0 or 1 shows
        // just the code.
        dialog.setMsg(count > 1 ? msg + "（共" + count + "张）" : msg);
        dialog.setQrCode(code);
    }

    /**
     * 弹出智游宝入园凭证（H5 页面）
     */
    public static void showZybQrCode(Context context, String url,
                                     CouponQrCodeDialog.QrCodeCloseListener closeListener) {
        // This variant hands the dialog a URL instead of a locally encoded code, and it has no
        // count.
        CouponQrCodeDialog dialog = new CouponQrCodeDialog(context, closeListener);
        dialog.show();
        dialog.setMsg("入园凭证");
        dialog.setQrUrl(url);
    }
}
