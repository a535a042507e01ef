/*
 * Full-screen dialog that shows a title and either a locally drawn QR image or a web page inside
 * an X5WebView. setMsg, setQrCode and setQrUrl may be called before show(): until onCreate has
 * found the views they only store their value, and onCreate then replays what was stored. When
 * both a code and a URL are set, the URL is applied last, so the web layout stays visible. A
 * background tap dismisses the dialog; the cancel button dismisses it and then notifies the close
 * listener.
 */
package com.evmetro.znj.mine.order;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.html5.widget.X5WebView;
import com.evmetro.znj.util.QrCodeUtil;
import com.evmetro.znj.util.Util;

public class CouponQrCodeDialog extends Dialog {

    private LinearLayout qrcodeLinear;

    private TextView tv_qrcode_tiltle;

    private ImageView tv_qrcode_iv;

    private String msg;

    private QrCodeCloseListener closeListener;

    private X5WebView x5WebView;
    private FrameLayout zybQrCodeLayout;

    private String qrCode;

    private String qrUrl;

    /**
     * Invoked only from the cancel button, not on a background tap.
     */
    public interface QrCodeCloseListener {
        void closeListner();
    }

    public CouponQrCodeDialog(Context context, QrCodeCloseListener closeListener) {
        super(context, R.style.FullDialog);
        this.closeListener = closeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_qrcode_dialog_layout);
        // The window is stretched to fill the screen so the background view behind the panel can
        // receive taps that dismiss the dialog.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                              ViewGroup.LayoutParams.MATCH_PARENT);

        // Views must exist before the stored values are replayed, because each setter applies its
        // value only when its view field is non-null.
        findView();
        setMsg(msg);
        if (qrCode != null) {
            setQrCode(qrCode);
        }
        // Runs after setQrCode, so the web container ends up visible when both values are present.
        if (qrUrl != null) {
            setQrUrl(qrUrl);
        }
    }

    public void setMsg(String msg) {
        if (tv_qrcode_tiltle != null) {
            tv_qrcode_tiltle.setText(msg);
        }
        this.msg = msg;
    }

    public void setQrCode(String code) {
        // Stored before the null check, so a call made before onCreate is replayed later.
        this.qrCode = code;
        if (tv_qrcode_iv != null) {
            QrCodeUtil.createQRImage(code,tv_qrcode_iv);
            zybQrCodeLayout.setVisibility(View.GONE);
            tv_qrcode_iv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载编码H5页面
     */
    public void setQrUrl(String url){
        // A URL that StringUtils.isEmpty rejects is ignored entirely: it is neither stored nor
        // loaded, and any earlier URL stays.
        if (!StringUtils.isEmpty(url)) {
            this.qrUrl = url;
            if (x5WebView != null) {
                x5WebView.loadUrl(url);
                zybQrCodeLayout.setVisibility(View.VISIBLE);
                tv_qrcode_iv.setVisibility(View.GONE);
            }
        }
    }

    private void findView() {
        tv_qrcode_tiltle = (TextView) findViewById(R.id.tv_qrcode_tiltle);
        tv_qrcode_iv = (ImageView) findViewById(R.id.tv_qrcode_iv);
        qrcodeLinear = (LinearLayout)findViewById(R.id.linear_qrcode);
        zybQrCodeLayout = (FrameLayout)findViewById(R.id.layout_zyb_qrcode);

        // The web view is built in code and added to the container on each creation, instead of
        // being declared in the layout.
        x5WebView = new X5WebView(getContext());
        x5WebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        zybQrCodeLayout.addView(x5WebView);
        x5WebView.clearCache(false);


        findViewById(R.id.ll_notice_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The dialog is dismissed first, and the listener is called afterwards.
        findViewById(R.id.btn_qrcode_dialog_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (closeListener != null) {
                    closeListener.closeListner();
                }
            }
        });

        // Gives the QR panel a white background with corners rounded by the dp_5 dimension.
        ViewUtils.setBackgroundDrawable(qrcodeLinear,
                DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white), Util.getDimensionPixelSize(R.dimen.dp_5)));


    }
}
