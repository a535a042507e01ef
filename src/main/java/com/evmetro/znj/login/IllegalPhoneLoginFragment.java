/*
 * Confirms a login with an SMS code when one phone number maps to several accounts. It is built by
 * newInstance with the phone and password, shows the phone, and asks the presenter for a code.
 * Once the presenter reports the code sent, a countdown runs on the obtain button. Submitting
 * passes the phone, password and code to the host through OnSubmitListener.
 */
package com.evmetro.znj.login;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.CountDownTimer;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

/**
 * <p>
 * Description 一个手机号对应多个账号时，以短信验证码确认登录
 */
public class IllegalPhoneLoginFragment extends BaseFragment<LoginContract.Presenter>
        implements LoginContract.IllegalPhoneView {

    private static final String KEY_PHONE = "key_phone";
    private static final String KEY_PASSWORD = "key_password";

    ToolbarActionbar mToolbar;
    TextView mPhoneTextView;
    EditText mVerifyCodeEditText;
    AwesomeTextView mObtainVerifyCode;
    AwesomeTextView mCompleteButton;

    private LoginContract.Presenter mPresenter;
    private OnSubmitListener mListener;
    private View.OnClickListener mOnBackListener;
    private String mPhone;
    private String mPassword;
    private CountDownTimer mCountDownTimer;

    /**
     * The password is kept in the arguments so the confirm call can send it again together with
     * the code.
     */
    public static IllegalPhoneLoginFragment newInstance(String phone, String password) {
        IllegalPhoneLoginFragment fragment = new IllegalPhoneLoginFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PHONE, phone);
        args.putString(KEY_PASSWORD, password);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both host callbacks are optional: each stays null if the activity doesn't implement it,
        // and both are cleared in onDetach.
        if (context instanceof OnSubmitListener) {
            mListener = (OnSubmitListener) context;
        }
        if (context instanceof View.OnClickListener) {
            mOnBackListener = (View.OnClickListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here, so the fragment has to be created through
        // newInstance.
        mPhone = getArguments().getString(KEY_PHONE);
        mPassword = getArguments().getString(KEY_PASSWORD);
        // While the timer runs, the obtain button stays disabled and shows the remaining count on
        // each tick. When it finishes, the button is re-enabled with its original text.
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
    protected int getLayoutId() {
        return R.layout.fragment_illegal_phone_login;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbar.setOnBackListener(v -> {
            if (mOnBackListener != null) {
                mOnBackListener.onClick(v);
            }
            return true;
        });
        // The phone is shown after passing through Tool.getPhone rather than as stored.
        mPhoneTextView.setText(Tool.getPhone(mPhone));
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        // Called from LoginPresenter.setIllegalPhoneView; until then, code requests are skipped.
        mPresenter = presenter;
    }

    public void onObtainVCodeClick() {
        if (mPresenter != null) {
            mPresenter.obtainVerifyCodeByConfirmLogin(mPhone);
        }
    }

    @Override
    public void onVerifyCodeSent() {
        // The countdown starts only after the presenter reports the code sent, so a failed request
        // leaves the button usable.
        mCountDownTimer.start();
    }

    public void onCompleteClick() {
        String verifyCode = mVerifyCodeEditText.getText().toString().trim();
        // Only emptiness is checked: an empty code shows a toast and nothing is sent.
        if (StringUtils.isEmpty(verifyCode)) {
            ToastUtil.showShortToast(R.string.login_verify_code);
            return;
        }
        if (mListener != null) {
            mListener.onLoginForPhonePwdVCode(mPhone, mPassword, verifyCode);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops ticks from updating mObtainVerifyCode after the view is gone.
        mCountDownTimer.cancel();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        mOnBackListener = null;
    }
}
