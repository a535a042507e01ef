/*
 * Collects a six-digit payment password from an on-screen number keyboard and returns it to the
 * caller as an activity result. parserIntent fills in the price and optional label from the intent
 * and attaches the keyboard listener, whose onKey feeds inputKey. inputKey edits the buffered
 * digits and mirrors them to the password view. At six digits it finishes with RESULT_OK and the
 * password extra, while close finishes with RESULT_CANCELED.
 */
package com.evmetro.znj.common;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.settings.widget.PasswordView;

/**
 * 输入支付密码：数字键盘输入满 6 位后把密码返回给调用页面
 */
public class PaymentActivity extends BaseActivity {
    private static final int PASSWORD_LENGTH = 6;

    TextView mPrice;
    PasswordView mPasswordView;
    KeyboardView mKeyboardView;
    FrameLayout mDialogBox;
    TextView mPayLabel;
    /**
     * Digits typed so far; never longer than PASSWORD_LENGTH, because inputKey refuses digits once
     * the buffer is full.
     */
    private final StringBuilder mPassword = new StringBuilder();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_payment);
    }

    @Override
    protected void parserIntent() {
        mPrice.setText(getIntent().getStringExtra("intent_key_price"));
        String label = getIntent().getStringExtra("intent_key_label");
        // The label is optional; without it the layout's own text stays.
        if (label != null) {
            mPayLabel.setText(label);
        }
        mKeyboardView.setKeyboard(new Keyboard(this, R.xml.payment_keyboard));
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                inputKey(primaryCode);
            }

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
    }

    /**
     * Delete removes the last digit, or does nothing when the buffer is empty. Only codes for the
     * characters '0' to '9' are appended, so any other key only refreshes the view. Example: after
     * 1,2,3,4,5 the buffer is "12345"; pressing 6 makes it six long, so the result is set and the
     * page closes.
     */
    private void inputKey(int primaryCode) {
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (mPassword.length() > 0) {
                mPassword.deleteCharAt(mPassword.length() - 1);
            }
        } else if (primaryCode >= '0' && primaryCode <= '9' && mPassword.length() < PASSWORD_LENGTH) {
            mPassword.append((char) primaryCode);
        }
        mPasswordView.setText(mPassword.toString());
        if (mPassword.length() == PASSWORD_LENGTH) {
            Intent data = new Intent();
            data.putExtra("intent_key_pay_pwd", mPassword.toString());
            setResult(RESULT_OK, data);
            finish();
        }
    }

    void close() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
