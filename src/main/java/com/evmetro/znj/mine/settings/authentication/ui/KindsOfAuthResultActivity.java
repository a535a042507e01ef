/*
 * Shows the outcome of a real-name authentication, chosen by a result code taken from the
 * launching intent. Code 0 means success: it shows a success or already-done message and asks the
 * AuthenticationPresenter for the verified details, which arrive in showContent. Any other code
 * hides the details and shows a failure message. Only code 11001 makes the button reopen the
 * authentication list before this screen closes.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.authentication.presenter.AuthenticationPresenter;
import com.evmetro.znj.mine.settings.authentication.presenter.contract.AuthenticationContract;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

/**
 * 实名认证结果：成功时显示已认证的信息，失败时按错误码提示（11001 信息不一致，11002 次数用完，11003 身份证已被认证）
 */
public class KindsOfAuthResultActivity extends BaseActivity<AuthenticationContract.Presenter>
        implements AuthenticationContract.ResultView {

    /**
     * Defaults to 0 when the extra is missing, so a launch without a code is treated as success.
     */
    private int mResultCode;
    /**
     * Chooses between the first-success text and the already-authenticated text.
     */
    private boolean isFirstSuccess;
    /**
     * When true, a successful result is returned to the caller as RESULT_OK.
     */
    private boolean isFromRefund;
    private AuthenticationPresenter mPresenter;

    private TextView mResultView;
    private View mInfoContainer;
    private TextView mNameView;
    private TextView mIdentityView;
    private TextView mButton;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_kinds_of_auth_result);
    }

    @Override
    protected void parserIntent() {
        mResultCode = getIntent().getIntExtra("key_authentication_result", 0);
        isFirstSuccess = getIntent().getBooleanExtra("key_first_authentication_success", false);
        isFromRefund = getIntent().getBooleanExtra("key_from_refund", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.settings_real_name_auth);
        mResultView = findViewById(R.id.auth_result_text);
        mInfoContainer = findViewById(R.id.auth_result_info);
        mNameView = findViewById(R.id.auth_result_name);
        mIdentityView = findViewById(R.id.auth_result_identity);
        mButton = findViewById(R.id.auth_result_button);
        mPresenter = new AuthenticationPresenter(this);
        // This branch relies on parserIntent having filled mResultCode before the code after
        // super.onCreate runs.
        if (mResultCode == 0) {
            mResultView.setText(isFirstSuccess ? R.string.auth_result_success : R.string.auth_result_done);
            mButton.setText(R.string.auth_result_finish);
            mButton.setOnClickListener(v -> finish());
            mPresenter.getResultData();
        } else {
            mResultView.setText(getFailedText(mResultCode));
            mInfoContainer.setVisibility(View.GONE);
            mButton.setText(mResultCode == 11001 ? R.string.auth_result_retry : R.string.auth_result_finish);
            mButton.setOnClickListener(v -> {
                if (mResultCode == 11001) {
                    // Clear-top navigation returns to the existing authentication list instead of
                    // stacking another one.
                    NavigationUtil.toKindsOfAuthenticationClearTop(this);
                }
                finish();
            });
        }
    }

    private int getFailedText(int code) {
        // The default branch covers 11001 and any unknown code, so every other failure shows the
        // mismatch text.
        switch (code) {
            case 11002:
                return R.string.auth_result_no_times;
            case 11003:
                return R.string.auth_result_identity_used;
            default:
                return R.string.auth_result_not_match;
        }
    }

    @Override
    public void showContent(AuthenticationBean result) {
        // The saved details are what AddBankCardActivity later reads back to fill in the card
        // holder.
        SharedPreferenceManager.instance().saveAuthInfo(result);
        mInfoContainer.setVisibility(View.VISIBLE);
        mNameView.setText(maskName(result.getName()));
        mIdentityView.setText(maskIdentity(result.getIdentityId()));
        if (isFromRefund) {
            setResult(RESULT_OK);
        }
    }

    /**
     * Masks the first character, so a two-character name becomes "*" plus its last character and a
     * one-character name becomes "*". Null or empty gives an empty string.
     */
    private String maskName(String name) {
        if (StringUtils.isEmpty(name)) {
            return "";
        }
        return "*" + name.substring(1);
    }

    /**
     * Keeps the first and last four characters around a fixed run of ten stars. An 18-character
     * number therefore stays 18 long, while null, empty or anything shorter than 8 is returned
     * unchanged.
     */
    private String maskIdentity(String identity) {
        if (StringUtils.isEmpty(identity) || identity.length() < 8) {
            return identity;
        }
        return identity.substring(0, 4) + "**********" + identity.substring(identity.length() - 4);
    }

    @Override
    protected void onDestroy() {
        // Disposes the presenter's pending requests before the activity is torn down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
