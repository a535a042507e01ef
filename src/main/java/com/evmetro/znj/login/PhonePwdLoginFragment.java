/*
 * Sets up the shared login form for phone-and-password sign-in. The second field becomes a masked
 * password input capped at 20 characters, and a forgot-password link is shown. The mode switch
 * asks for SMS login, and submitting passes the phone and password to the listener.
 */
package com.evmetro.znj.login;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.util.NavigationUtil;

/**
 * <p>
 * Description 手机号密码登录界面
 */
public class PhonePwdLoginFragment extends BaseLoginFragment<LoginContract.Presenter> {

    public static PhonePwdLoginFragment newInstance() {
        return new PhonePwdLoginFragment();
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mLoginMode.setText(R.string.login_sms_sign_in);
        mPasswordOrSmsEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        mPasswordOrSmsEditText.setHint(R.string.login_input_password);
        mPasswordOrSmsEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // getView() is non-null only once the fragment's view exists, so this lookup depends on
        // setUpView running after view creation.
        View forgetPassword = getView().findViewById(R.id.tv_forget_password);
        forgetPassword.setVisibility(View.VISIBLE);
        forgetPassword.setOnClickListener(v -> NavigationUtil.toRetrievePwd(getContext()));
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        // Tapping the mode label only asks mLoginModeListener to switch to SMS login; when no mode
        // listener is set, the tap does nothing.
        mLoginMode.setOnClickListener(v -> {
            if (mLoginModeListener != null) {
                mLoginModeListener.showPhoneSmsMode();
            }
        });
    }

    @Override
    protected void onSubmitLoginRequest() {
        // When no listener is attached, the submit is silently dropped.
        if (mListener != null) {
            mListener.onLoginForPhonePwd(getPhone(), getPasswordOrSms());
        }
    }
}
