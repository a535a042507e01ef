/*
 * SMS code input with a resend button on a 60 second timer and a confirm button. Views are looked
 * up in onFinishInflate, so the layout must be inflated from XML that holds the three ids. The
 * other methods, cancelCountDown included, need that lookup to have happened. The page supplies
 * the listeners for requesting and confirming a code, and the timer's Disposable is kept so it can
 * be cancelled.
 */
package com.evmetro.znj.locallife.pay;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.RxCountDownUtil;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.disposables.Disposable;

/**
 * 短信验证码输入框：获取验证码（60 秒后可重发）、输入、确认
 */
public class VerifyCodeLayout extends LinearLayout {
    private static final int COUNT_DOWN_SECONDS = 60;

    private EditText mInputEditText;
    private TextView mObtainButton;
    private OnClickListener mObtainListener;
    private OnClickListener mConfirmListener;
    private Disposable mCountDown;

    public VerifyCodeLayout(Context context) {
        this(context, null);
    }

    public VerifyCodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mInputEditText = findViewById(R.id.dialog_verify_code_edittext);
        mObtainButton = findViewById(R.id.dialog_reobtain_verify_code);
        // The countdown starts before the page's listener runs, so the button is disabled even if
        // the request then fails; the page can call cancelCountDown to reset it.
        mObtainButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startCountDown();
                if (mObtainListener != null) {
                    mObtainListener.onClick(v);
                }
            }
        });
        findViewById(R.id.dialog_confirm_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or space-only entry shows the field's hint as a toast instead of calling
                // the listener.
                if (TextUtils.isEmpty(getVerifyCode())) {
                    ToastUtil.showShortToast(mInputEditText.getHint().toString());
                    return;
                }
                if (mConfirmListener != null) {
                    mConfirmListener.onClick(v);
                }
            }
        });
    }

    private void startCountDown() {
        // Disposes any running timer first, so two countdowns never update the button at the same
        // time.
        cancelCountDown();
        mObtainButton.setEnabled(false);
        mCountDown = RxCountDownUtil.countTime(COUNT_DOWN_SECONDS).subscribe(seconds -> {
            // Each tick above zero shows the seconds left; a tick of 0 or less enables the button
            // again with the resend text.
            if (seconds > 0) {
                mObtainButton.setText(getContext().getString(R.string.verify_code_count_down, seconds));
            } else {
                mObtainButton.setEnabled(true);
                mObtainButton.setText(R.string.verify_code_reobtain);
            }
        });
    }

    public void setObtainVCodeListener(OnClickListener listener) {
        mObtainListener = listener;
    }

    public void setOnConfirmListener(OnClickListener listener) {
        mConfirmListener = listener;
    }

    public String getVerifyCode() {
        // Trims spaces, so " 1234 " returns "1234".
        return mInputEditText.getText().toString().trim();
    }

    public EditText getInputEditText() {
        return mInputEditText;
    }

    public void cancelCountDown() {
        if (mCountDown != null) {
            // Also clears the reference, so a second call only resets the button.
            mCountDown.dispose();
            mCountDown = null;
        }
        mObtainButton.setEnabled(true);
        mObtainButton.setText(R.string.verify_code_reobtain);
    }
}
