/*
 * Collects a six-digit payment password twice on a custom keyboard and submits it with the phone
 * and SMS code taken from the intent. Each key goes through inputKey, which edits mPassword and
 * mirrors it to the PasswordView. When six digits are in, onPasswordInput either stores them as
 * the first entry or compares them with it. A match calls setPayPassword; on success it marks a
 * pay password as set, returns RESULT_OK and closes, and onDestroy disposes the pending request.
 */
package com.evmetro.znj.mine.settings.paypwd;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.widget.PasswordView;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.disposables.Disposable;

/**
 * 设置 / 找回支付密码（短信验证后进入）：输入两次一致的 6 位数字密码后提交
 */
public class PaymentPasswordActivity extends BaseActivity<BasePresenter> {

    private static final int PASSWORD_LENGTH = 6;
    /**
     * Only this key_pwd_type value switches the title to reset; any other value, including the
     * default 1, shows the set title.
     */
    private static final int TYPE_FORGOT = 5;

    private String phone;
    private String vcode;
    private int pwdType;

    private TextView mTipsView;
    private PasswordView mPasswordView;
    /**
     * Digits of the entry in progress; never longer than PASSWORD_LENGTH.
     */
    private final StringBuilder mPassword = new StringBuilder();
    /**
     * null while the first entry is awaited; holds that entry while the confirmation is typed.
     */
    private String mFirstPassword;
    /**
     * Kept so onDestroy can dispose the request if the activity closes before the response
     * arrives.
     */
    private Disposable mDisposable;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_payment_password);
    }

    @Override
    protected void parserIntent() {
        phone = getIntent().getStringExtra("intent_key_phone");
        // getStringExtra returns null for a missing key, so phone or vcode may reach the request
        // as null.
        vcode = getIntent().getStringExtra("intent_key_string");
        pwdType = getIntent().getIntExtra("key_pwd_type", 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(pwdType == TYPE_FORGOT ? R.string.settings_reset_pay_pwd : R.string.settings_set_pay_pwd);
        mTipsView = findViewById(R.id.pay_pwd_tips);
        mPasswordView = findViewById(R.id.pay_pwd_view);
        mTipsView.setText(R.string.pay_pwd_input_new);
        KeyboardView keyboardView = findViewById(R.id.custom_keyboard);
        keyboardView.setKeyboard(new Keyboard(this, R.xml.payment_keyboard));
        // Key preview popups are off, so the pressed digit is not shown enlarged above the
        // keyboard.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                // onKey is the only handled callback; all the others are left empty.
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

    private void inputKey(int primaryCode) {
        // Delete on an empty entry changes nothing but still refreshes the view below.
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (mPassword.length() > 0) {
                mPassword.deleteCharAt(mPassword.length() - 1);
            }
        } else if (primaryCode >= '0' && primaryCode <= '9' && mPassword.length() < PASSWORD_LENGTH) {
            mPassword.append((char) primaryCode);
        }
        mPasswordView.setText(mPassword.toString());
        // Reaching six digits triggers the check at once. Then the buffer and the view are
        // emptied, so the next entry, whether confirmation or retry, starts blank.
        if (mPassword.length() == PASSWORD_LENGTH) {
            onPasswordInput(mPassword.toString());
            // Clearing is safe here because onPasswordInput already received its own String from
            // toString().
            mPassword.setLength(0);
            mPasswordView.setText("");
        }
    }

    private void onPasswordInput(String password) {
        if (mFirstPassword == null) {
            mFirstPassword = password;
            mTipsView.setText(R.string.pay_pwd_input_again);
            return;
        }
        // Example: first 123456, then 123465 — the first entry is dropped and both must be typed
        // again.
        if (!mFirstPassword.equals(password)) {
            mFirstPassword = null;
            mTipsView.setText(R.string.pay_pwd_input_new);
            ToastUtil.showShortToast(R.string.toast_pay_pwd_not_same);
            return;
        }
        // Only a matching pair reaches here, and the password is sent exactly as typed.
        mDisposable = RetrofitManager.getInstance().getUserService().setPayPassword(phone, vcode, password)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean success) {
                        // The local flag is updated only after the server reports success.
                        SharedPreferenceManager.instance().setHasPaypassword(true);
                        ToastUtil.showShortToast(R.string.toast_pay_pwd_set);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // mDisposable is null when no request was made, for example when the user leaves before
        // confirming.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
