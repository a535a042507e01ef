/*
 * Shared base for the phone login forms. onAttach picks up the host activity as up to three
 * optional listeners, and onDetach drops them again. Once the view exists, setUpView configures
 * the toolbar and phone field, and bindListener keeps the login button enabled only for acceptable
 * input. A login tap hides the keyboard, validates the phone and then hands off to the subclass's
 * onSubmitLoginRequest.
 */
package com.evmetro.znj.login;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.widget.ClearEditText;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;

/**
 * 手机号登录表单（密码 / 短信验证码）的基类：输入检查、提交、切换登录方式
 */
public abstract class BaseLoginFragment<T extends BasePresenter> extends BaseFragment<T> {

    /**
     * Serves both as the input cap on the phone field and as the exact length the login button
     * requires.
     */
    private static final int PHONE_LENGTH = 11;

    ToolbarActionbar mToolbar;
    ClearEditText mPhoneEditText;
    ClearEditText mPasswordOrSmsEditText;
    Button mLoginButton;
    TextView mLoginMode;

    protected OnSubmitListener mListener;
    protected LoginModeListener mLoginModeListener;
    private View.OnClickListener mOnBackListener;

    /**
     * 切换登录方式
     */
    public interface LoginModeListener {
        void showPhonePwdMode();

        void showPhoneSmsMode();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each listener is set only if the host implements that interface; otherwise it stays
        // null, and the back handler checks for that.
        if (context instanceof OnSubmitListener) {
            mListener = (OnSubmitListener) context;
        }
        if (context instanceof LoginModeListener) {
            mLoginModeListener = (LoginModeListener) context;
        }
        if (context instanceof View.OnClickListener) {
            mOnBackListener = (View.OnClickListener) context;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView();
        bindListener();
    }

    protected void setUpView() {
        mToolbar.setLefDrawable(R.drawable.ic_close_normal);
        // The handler returns true whether or not a host back listener exists.
        mToolbar.setOnBackListener(v -> {
            if (mOnBackListener != null) {
                mOnBackListener.onClick(v);
            }
            return true;
        });
        mPhoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PHONE_LENGTH)});
        // Starts disabled; only the text watcher below can enable it.
        mLoginButton.setEnabled(false);
    }

    protected void bindListener() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields share this watcher, so editing either one rechecks the pair. A
                // 10-character phone keeps the button off, while 11 characters plus a 6-character
                // password turns it on. Values are trimmed first, so spaces don't count.
                mLoginButton.setEnabled(getPhone().length() == PHONE_LENGTH
                        && isEnablePwdOrSms(getPasswordOrSms().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        mPhoneEditText.addTextChangedListener(watcher);
        mPasswordOrSmsEditText.addTextChangedListener(watcher);
    }

    /**
     * 密码或验证码的长度是否可以提交
     */
    protected boolean isEnablePwdOrSms(int length) {
        // Subclasses can override this rule; the base accepts any length of 6 or more.
        return length >= 6;
    }

    protected boolean checkParams(String phone) {
        // Format checking is left to Tool.isPhone. On failure the user sees a toast, and false
        // stops the submit.
        if (!Tool.isPhone(phone)) {
            ToastUtil.showShortToast(R.string.toast_input_phone_error);
            return false;
        }
        return true;
    }

    public String getPhone() {
        // Returns an empty string when the field is not bound, so the watcher and callers always
        // get a string.
        return mPhoneEditText == null ? "" : mPhoneEditText.getText().toString().trim();
    }

    public String getPasswordOrSms() {
        return mPasswordOrSmsEditText == null ? "" : mPasswordOrSmsEditText.getText().toString().trim();
    }

    public void onLoginClick() {
        // The keyboard is hidden even when validation then fails.
        onHideKeyBoardClick();
        if (!checkParams(getPhone())) {
            return;
        }
        onSubmitLoginRequest();
    }

    public void onHideKeyBoardClick() {
        // The keyboard is hidden from the focused view's window token; with no activity or no
        // focused view, nothing happens.
        View focus = getActivity() == null ? null : getActivity().getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    protected abstract void onSubmitLoginRequest();

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host references here keeps the fragment from calling into an activity it is
        // no longer attached to.
        mListener = null;
        mLoginModeListener = null;
        mOnBackListener = null;
    }
}
