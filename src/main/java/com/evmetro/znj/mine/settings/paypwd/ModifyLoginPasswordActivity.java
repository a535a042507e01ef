/*
 * Screen for setting or changing the login password. Intent extras pick the mode and carry the
 * phone number and verification code, the edit text's length gates the submit button, and a submit
 * passes the new password to a ModifyLoginPasswordPresenter. The presenter reports success through
 * modifyLoginPwdCallback, which returns RESULT_OK and closes the screen. The presenter is created
 * in onCreate after initView and is unsubscribed in onDestroy before the superclass teardown.
 */
package com.evmetro.znj.mine.settings.paypwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.ZNJEditTextListener;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;

import java.util.List;

public class ModifyLoginPasswordActivity extends BaseActivity<ModifyLoginContract.Presenter> implements ModifyLoginContract.View {
    private static final int ACTION_SETTING_PWD = 0x01;// 设置动作
    private static final int ACTION_UPDATE_PWD = 0x02;// 修改动作

    ToolbarActionbar mToolbar;
    EditText mPasswordEditText;
    AwesomeTextView mUpdatePasswordButton;
    View mSettingPwdContainer;
    View mModifyPwdContainer;
    TextView mPhoneTextView;
    private boolean mPasswordVisibleState = false;
    private ModifyLoginPasswordPresenter mPresenter;
    private String verifyCode;
    private String phoneStr;
    private int action;

    /**
     * Flips between masked and plain text. When the text is currently visible, the password mask
     * is restored and the hide icon shown; otherwise the mask is removed and the visible icon
     * shown.
     */
    void togglePasswordVisibleState(ImageView view) {
        if (mPasswordVisibleState) {
            mPasswordEditText.setTransformationMethod(new PasswordTransformationMethod());
            view.setImageResource(R.drawable.ic_password_hide);
        } else {
            mPasswordEditText.setTransformationMethod(null);
            view.setImageResource(R.drawable.ic_password_visible);
        }

        mPasswordVisibleState = !mPasswordVisibleState;
        // Changing the transformation method can move the cursor, so it is put back at the end of
        // the text.
        mPasswordEditText.setSelection(mPasswordEditText.getText().length());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        mPresenter = new ModifyLoginPasswordPresenter(this);
    }

    @Override
    protected void parserIntent() {
        Intent intent = getIntent();
        verifyCode = intent.getStringExtra("intent_key_string");
        phoneStr = intent.getStringExtra("intent_key_phone");
        // A missing action extra means update; missing string extras leave verifyCode and phoneStr
        // null.
        action = intent.getIntExtra("intent_key_action", ACTION_UPDATE_PWD);
    }

    void updatePassword() {
        String newPasswordStr = mPasswordEditText.getText().toString().trim();
        // The trimmed text is what gets sent, together with the phone and code from the intent;
        // text that fails this check only shows a toast.
        if (StringUtils.isEmpty(newPasswordStr) || Tool.isPwdValid(newPasswordStr)) {
            mPresenter.resetLoginPassword(phoneStr, newPasswordStr, verifyCode);
        } else {
            ToastUtil.showShortToast(R.string.toast_password_error_v2);
        }
    }

    @Override
    public void modifyLoginPwdCallback() {
        ToastUtil.showSuccessWithMsg(getString(R.string.toast_modify_success));
        setResult(RESULT_OK);
        finish();
    }

    private void initView() {
        // The mode is tested on the low bit. The default 0x02 gives 0x02 & 0x01 = 0, so the modify
        // layout shows with the phone text from Tool.getPhone; 0x01 or 0x03 picks the setting
        // layout.
        boolean isSettingPwd = (action & ACTION_SETTING_PWD) == ACTION_SETTING_PWD;
        mToolbar.setTitle(isSettingPwd ? R.string.settings_setting_login_pwd : R.string.settings_update_login_pwd);
        if (isSettingPwd) {
            mSettingPwdContainer.setVisibility(View.VISIBLE);
        } else {
            mModifyPwdContainer.setVisibility(View.VISIBLE);
            mPhoneTextView.setText(Tool.getPhone(phoneStr));
        }
        new ZNJEditTextListener(new ZNJEditTextListener.ZNJWatcher() {
            @Override
            public void onTextChanged(List<EditText> editTexts, boolean isWatcherChanged) {
                if (isWatcherChanged) {
                    String textStr = mPasswordEditText.getText().toString().trim();
                    // Length counts after trimming, so with the 20-character cap below, the button
                    // is enabled only for 8 to 20 characters; for example, 7 characters keep it
                    // disabled.
                    mUpdatePasswordButton.setEnabled(textStr.length() >= 8);
                } else {
                    mUpdatePasswordButton.setEnabled(false);
                }
            }

            @Override
            public void onEditTextInput(List<EditText> editTexts) {

            }
        }, mPasswordEditText);
        InputFilter[] filters = {Tool.getSpaceFilter(), new InputFilter.LengthFilter(20)};
        mPasswordEditText.setFilters(filters);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_update_login_password);
    }

    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
