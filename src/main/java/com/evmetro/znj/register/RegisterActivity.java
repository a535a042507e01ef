/*
 * Registration screen. The user requests an SMS code for a phone number, then submits phone, code
 * and password. A successful code request starts a countdown constructed with 60 that keeps the
 * request button disabled until it finishes. A successful registration saves the returned user
 * through LoginManager, then signals login success and closes the screen. Both requests share one
 * CompositeDisposable, which is cleared together with the timer in onDestroy.
 */
package com.evmetro.znj.register;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.CountDownTimer;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import io.reactivex.disposables.CompositeDisposable;

/**
 * <p>
 * Description 注册：手机号、短信验证码、登录密码，注册成功即登录
 */
public class RegisterActivity extends BaseActivity {

    /**
     * Sent with the verification-code request as its app type argument.
     */
    private static final int APP_TYPE = 260;

    private EditText mPhoneEditText;
    private EditText mVerifyCodeEditText;
    private EditText mPasswordEditText;
    private TextView mObtainVerifyCode;
    private CountDownTimer mCountDownTimer;
    /**
     * Holds both network requests so they can be dropped together when the activity is destroyed.
     */
    private final CompositeDisposable mRequests = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.register);
        mPhoneEditText = findViewById(R.id.register_phone);
        mVerifyCodeEditText = findViewById(R.id.register_verify_code);
        mPasswordEditText = findViewById(R.id.register_password);
        mObtainVerifyCode = findViewById(R.id.register_obtain_vcode);
        mObtainVerifyCode.setOnClickListener(v -> obtainVerifyCode());
        findViewById(R.id.register_submit).setOnClickListener(v -> register());
        // The timer is built once and reused. onStart disables the button, each tick writes the
        // remaining count into its label, and onFinish restores the label and re-enables it. A
        // second code cannot be requested mid-countdown.
        mCountDownTimer = new CountDownTimer(60) {
            @Override
            protected void onStart() {
                mObtainVerifyCode.setEnabled(false);
            }

            @Override
            public void onTick(long secondsUntilFinished) {
                mObtainVerifyCode.setText(Util.getString(R.string.register_reobtain_verification_code, secondsUntilFinished));
            }

            @Override
            protected void onFinish() {
                mObtainVerifyCode.setText(R.string.register_obtain_verification_code);
                mObtainVerifyCode.setEnabled(true);
            }
        };
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_register);
    }

    private String getPhone() {
        // Trimmed so that surrounding spaces do not fail the phone check. Both requests re-read
        // the field instead of caching it.
        return mPhoneEditText.getText().toString().trim();
    }

    private void obtainVerifyCode() {
        // Validation runs before any request. An invalid number only shows a toast, and the timer
        // is not touched.
        if (!Tool.isPhone(getPhone())) {
            ToastUtil.showShortToast(R.string.toast_input_phone_error);
            return;
        }
        // The phone is sent with the literal "register" and APP_TYPE. The timer starts only in
        // onNext, so a failed request leaves the button enabled for another try.
        mRequests.add(RetrofitManager.getInstance().getApiService()
                .obtainVerifyCode(Constants.Url.OBTAIN_VERIFY_CODE, getPhone(), "register", APP_TYPE)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean success) {
                        mCountDownTimer.start();
                    }
                }));
    }

    private void register() {
        String verifyCode = mVerifyCodeEditText.getText().toString().trim();
        String password = mPasswordEditText.getText().toString().trim();
        // Checks run in the order phone, code, password. The first failure shows its toast and
        // returns, so a tap produces at most one message.
        if (!Tool.isPhone(getPhone())) {
            ToastUtil.showShortToast(R.string.toast_input_phone_error);
            return;
        }
        if (StringUtils.isEmpty(verifyCode)) {
            ToastUtil.showShortToast(R.string.login_verify_code);
            return;
        }
        if (!Tool.isPwdValid(password)) {
            ToastUtil.showShortToast(R.string.toast_password_error_v2);
            return;
        }
        // The user is saved in doOnNext, upstream of the observer. It is stored before
        // onLoginSuccessCallback runs and before the screen finishes.
        mRequests.add(RetrofitManager.getInstance().getUserService()
                .register(getPhone(), verifyCode, password)
                .map(RxUtil.<UserInfo>transformerJson())
                .doOnNext(LoginManager::saveLoginUser)
                .compose(RxUtil.<UserInfo>transformerRetryWhen())
                .compose(RxUtil.<UserInfo>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<UserInfo>(this) {
                    @Override
                    public void onNext(UserInfo info) {
                        LoginManager.onLoginSuccessCallback();
                        finish();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops it from changing the button after destroy. Clearing the
        // CompositeDisposable disposes pending requests, so their callbacks do not run on a
        // finished activity.
        mCountDownTimer.cancel();
        mRequests.clear();
        super.onDestroy();
    }
}
