/*
 * Shows the bound phone number and sends a scan-pay SMS code on request, then runs a 60-second
 * countdown on the send button before it can be used again. Fields are bound by ButterKnife in
 * onFinishInflate, so the layout must come from XML inflation for them to be set; the entered code
 * is read back through getVerifyCode.
 */
package com.evmetro.znj.mine.scancode.pay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxCountDownUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;

/**
 * 扫码付款的手机验证：显示绑定手机号，发送短信验证码（60 秒后可重发），输入验证码
 */
public class ScanPhoneVCodeLayout extends LinearLayout {
    /**
     * Seconds the send button stays disabled after a successful send.
     */
    private static final int COUNT_DOWN_SECONDS = 60;

    TextView mPhone;
    EditText mVerifyCode;
    AwesomeTextView mObtainVerifyCode;
    LinearLayout payMobileLayout;

    public ScanPhoneVCodeLayout(Context context) {
        this(context, null);
    }

    public ScanPhoneVCodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        // The display text goes through Tool.getPhone, while the request in onClickObtainVCode
        // uses the raw stored number.
        mPhone.setText(Tool.getPhone(SharedPreferenceManager.instance().getPhone()));
    }

    public void onClickObtainVCode() {
        String phone = SharedPreferenceManager.instance().getPhone();
        // Disabled right away so repeated taps don't send several requests while the first is
        // pending.
        mObtainVerifyCode.setEnabled(false);
        // The countdown starts only after the send call succeeds, through flatMap; a failed send
        // goes straight to onError with no countdown.
        RetrofitManager.getInstance().getApiService().obtainVerifyCode(phone, "scanpay")
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .flatMap(sent -> RxCountDownUtil.countTime(COUNT_DOWN_SECONDS))
                .subscribe(new SimpleDisposableObserver<Long>() {
                    @Override
                    public void onNext(Long seconds) {
                        // Ticks above zero show the remaining time; a tick of zero or less resets
                        // the label and re-enables the button.
                        if (seconds > 0) {
                            mObtainVerifyCode.setText(seconds + "秒后重发");
                        } else {
                            mObtainVerifyCode.setText("获取验证码");
                            mObtainVerifyCode.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Re-enables the button so the user can retry; the label is left as it
                        // was.
                        mObtainVerifyCode.setEnabled(true);
                        ToastUtil.showShortToast("验证码发送失败，请稍后再试");
                    }
                });
    }

    /**
     * 输入的验证码
     */
    public String getVerifyCode() {
        // Trimmed so surrounding spaces are dropped; blank input gives an empty string.
        return mVerifyCode.getText().toString().trim();
    }
}
