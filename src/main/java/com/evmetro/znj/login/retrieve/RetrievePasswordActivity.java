/*
 * First step of password recovery: the user enters a phone number, requests an SMS code and
 * submits it for checking. Input is validated locally before each presenter call, and the
 * presenter answers through the View callbacks. A 60-second countdown keeps the request button
 * disabled between sends. Once the code passes, the phone and code go to
 * ModifyLoginPasswordActivity to set the new password, and this screen closes.
 */
package com.evmetro.znj.login.retrieve;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.paypwd.ModifyLoginPasswordActivity;
import com.evmetro.znj.util.CountDownTimer;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

/**
 * <p>
 * Description 找回密码：手机号验证后设置新密码
 */
public class RetrievePasswordActivity extends BaseActivity<RetrievePwdContract.Presenter>
        implements RetrievePwdContract.View {

    /**
     * 设置登录密码（见 ModifyLoginPasswordActivity）
     */
    private static final int ACTION_SETTING_PWD = 0x01;

    ToolbarActionbar mToolbar;
    EditText mPhoneEditText;
    EditText mVerifyCodeEditText;
    AwesomeTextView mObtainVerifyCode;
    Button mNextButton;

    private RetrievePwdContract.Presenter mPresenter;
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before obtainVerifyCode or onNextStep run, because both
        // dereference mPresenter.
        mPresenter = new RetrievePwdPresenter(this);
        mToolbar.setTitle(R.string.retrieve_password_title);
        // Counts down from 60 seconds; the timer only exists after onCreate, so the success
        // callback must not come earlier.
        mCountDownTimer = new CountDownTimer(60) {
            @Override
            protected void onStart() {
                // The button stays disabled for the whole countdown, so another code cannot be
                // requested until onFinish enables it again.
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
        setContentView(R.layout.activity_retrieve_password);
    }

    private String getPhone() {
        return mPhoneEditText.getText().toString().trim();
    }

    void obtainVerifyCode() {
        // A phone number that fails Tool.isPhone gets a toast, and no request reaches the
        // presenter.
        if (!Tool.isPhone(getPhone())) {
            ToastUtil.showShortToast(R.string.toast_input_phone_error);
            return;
        }
        mPresenter.obtainVerifyCode(getPhone());
    }

    void onNextStep() {
        String verifyCode = mVerifyCodeEditText.getText().toString().trim();
        // The phone is checked before the code, so when both are wrong only the phone toast
        // appears.
        if (!Tool.isPhone(getPhone())) {
            ToastUtil.showShortToast(R.string.toast_input_phone_error);
            return;
        }
        if (StringUtils.isEmpty(verifyCode)) {
            ToastUtil.showShortToast(R.string.login_verify_code);
            return;
        }
        mPresenter.checkVerifyCode(getPhone(), verifyCode);
    }

    @Override
    public void obtainVerifyCodeSuccessCallback() {
        // The countdown starts only after the server confirms sending, so a failed send leaves the
        // button usable.
        mCountDownTimer.start();
    }

    @Override
    public void obtainVerifyCodeErrorCallback() {
        // Resets the button exactly as onFinish would, and also stops any countdown that is
        // running.
        mCountDownTimer.cancel();
        mObtainVerifyCode.setText(R.string.register_obtain_verification_code);
        mObtainVerifyCode.setEnabled(true);
    }

    @Override
    public void checkVerifyCodeCallback() {
        Intent intent = new Intent(this, ModifyLoginPasswordActivity.class);
        // The phone is read from the field again here, so an edit made after the check changes
        // what is forwarded.
        intent.putExtra("intent_key_phone", getPhone());
        intent.putExtra("intent_key_string", mVerifyCodeEditText.getText().toString().trim());
        // ACTION_SETTING_PWD selects the set-login-password action on the target screen.
        intent.putExtra("intent_key_action", ACTION_SETTING_PWD);
        startActivity(intent);
        // finish removes this screen, so Back from the new-password screen does not return to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops pending ticks from writing to views of a destroyed activity.
        mCountDownTimer.cancel();
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
