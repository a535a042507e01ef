/*
 * Runs a verification-code step used by several settings flows. The launching Intent supplies the
 * phone, the code type, a modify-password flag and a target activity class name. getCode asks
 * VerifyCodePresenter to send a code, and its callback starts a countdown that keeps the get-code
 * button disabled until the countdown finishes. onSubmitRequest picks one of three presenter
 * checks. On success, a "usersCancel" code is returned to the caller, and any other code is
 * forwarded to the named activity. onDestroy stops the timer and the presenter's subscriptions.
 */
package com.evmetro.znj.mine.settings.vcode;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.ZNJEditTextListener;
import com.evmetro.znj.util.CountDownTimer;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

public class SecurityVerificationActivity extends BaseActivity<VerifyCodeContract.Presenter>
        implements VerifyCodeContract.View {
    ToolbarActionbar mToolbar;
    TextView mPhoneTextView;
    EditText mCodeEditText;
    AwesomeTextView mGetCodeButton;
    AwesomeTextView mSecurityButton;

    private CountDownTimer mCountDownTimer;
    private VerifyCodePresenter mPresenter;
    private String phoneStr;
    private String vCodeType;
    private String vCode;
    private boolean isFromModifyPwd;
    /**
     * Fully qualified class name that onCheckVerfiyCodeSuccess loads with Class.forName to decide
     * where to go after a successful check.
     */
    private String targetClassName;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_security_verification);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.settings_security_check);
        init();
        initView();
    }

    @Override
    protected void parserIntent() {
        Intent intent = getIntent();
        phoneStr = intent.getStringExtra("intent_key_phone");
        vCodeType = intent.getStringExtra("intent_key_type");
        isFromModifyPwd = intent.getBooleanExtra("intent_key_boolean", false);
        targetClassName = intent.getStringExtra("intent_key_string");
    }

    private void init() {
        // The timer starts only from onSendVerifyCodeCallback, so if sending never succeeds the
        // get-code button stays enabled.
        mCountDownTimer = new CountDownTimer(60) {
            @Override
            protected void onStart() {
                mGetCodeButton.setEnabled(false);
            }

            @Override
            public void onTick(long millisUtilFinished) {
                String message = Util.getString(R.string.register_reobtain_verification_code, millisUtilFinished);
                mGetCodeButton.setText(message);
            }

            @Override
            protected void onFinish() {
                mGetCodeButton.setText(R.string.register_obtain_verification_code);
                mGetCodeButton.setEnabled(true);
            }
        };
        mPresenter = new VerifyCodePresenter(this);
    }

    private void initView() {
        mPhoneTextView.setText(Tool.getPhone(phoneStr));
        new ZNJEditTextListener(new ZNJEditTextListener.ZNJWatcher() {
            @Override
            public void onTextChanged(List<EditText> editTexts, boolean isValid) {
                if (isValid) {
                    // The button is enabled only when the listener reports valid input and the
                    // code has at least four characters. For example, "123" keeps it disabled and
                    // "1234" enables it.
                    mSecurityButton.setEnabled(mCodeEditText.getText().toString().length() >= 4);
                } else {
                    mSecurityButton.setEnabled(false);
                }
            }

            @Override
            public void onEditTextInput(List<EditText> editTexts) {

            }
        }, mCodeEditText);
    }

    void getCode() {
        if (isFromModifyPwd) {
            mPresenter.obtainVerifyCode(phoneStr, vCodeType, 260);
        } else {
            mPresenter.obtainVerifyCode(phoneStr, vCodeType);
        }
    }

    public void onSubmitRequest() {
        vCode = mCodeEditText.getText().toString().trim();
        // The modify-password flag is checked before the type, so a "usersCancel" type with the
        // flag set is still checked as "findPwd".
        if (isFromModifyPwd) {
            mPresenter.checkVerifyCode(phoneStr, vCode, "findPwd");
        } else if (vCodeType.equals("usersCancel")) {
            mPresenter.checkVerifyCode2UnRegister(phoneStr, vCode, "usersCancel");
        } else {
            mPresenter.checkVerifyCode(phoneStr, vCode);
        }
    }

    @Override
    public void onCheckVerfiyCodeSuccess() {
        vCode = mCodeEditText.getText().toString().trim();
        // For cancellation, the code goes back to the caller as RESULT_OK under
        // "intent_key_string" instead of being sent to a target class.
        if ("usersCancel".equalsIgnoreCase(vCodeType)) {
            Intent intent = new Intent();
            intent.putExtra("intent_key_string", vCode);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }

        try {
            Class targetClass = Class.forName(targetClassName);
            // The incoming Intent is reused, so the phone, type and every other extra travel on to
            // the target along with the verified code.
            getIntent().setClass(this, targetClass);
            getIntent().putExtra("intent_key_string", vCode);
            startActivity(getIntent());
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSendVerifyCodeCallback() {
        mCountDownTimer.start();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        mCountDownTimer.cancel();
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
