/*
 * Runs the account cancellation screen. On creation it builds an UnRegisterPreseter and asks it
 * for the account state, which returns through showAccountStatus. Ticking the agreement checkbox
 * is what enables the submit button, and submitting first shows a warning dialog, then opens the
 * verification-code screen. The code that screen hands back in onActivityResult is sent with the
 * stored phone number through submitUnRegister, and showApplySuccessCallback ends the flow.
 */
package com.evmetro.znj.mine.settings.unregister;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

public class UnRegisterActivity extends BaseActivity<UnRegisterContract.Presenter> implements UnRegisterContract.View {
    ToolbarActionbar mToolbar;
    ImageView mCheckbox;
    PlaceHolderTextView mUnRegisterAgreement;
    Button mSubmitButton;

    UnRegisterPreseter mPresenter;

    @Override protected void setContentView() {
        setContentView(R.layout.activity_unregister);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run before getData, because getData calls through mPresenter, which stays null
        // until init assigns it.
        init();
        setUpView();
        getData();
    }

    private void setUpView() {
        mToolbar.setTitle(R.string.settings_unregister);
    }

    private void getData() {
        mPresenter.queryAccountState();
    }

    private void init() {
        mPresenter = new UnRegisterPreseter(this);
    }

    public void onCheckBoxClick() {
        // The button state is read from the checkbox after the toggle, so the two stay in step:
        // selected means enabled.
        mCheckbox.setSelected(!mCheckbox.isSelected());
        mSubmitButton.setEnabled(mCheckbox.isSelected());
    }

    public void onClickUnRegisterAgreement() {
        Bundle bundle = new Bundle();
        bundle.putString("key_title", Util.getString(R.string.settings_unregister_agreement_title));
        bundle.putString("key_url", Constants.Agreement.UNREGISTER_AGREEMENT);
        NavigationUtil.toUserAgreement(this, bundle);
    }

    public void onSubmit() {
        DialogUtil.showConfirmDialog(this, Util.getString(R.string.settings_unregister_apply_warning), () -> {
            NavigationUtil.toObtainVerifyCode(UnRegisterActivity.this);
        });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with a non-null Intent is handled, whatever the result code. A
        // missing or empty "intent_key_string" extra ends handling here, so nothing is submitted.
        if (requestCode == 1 && data != null) {
            String vcode = data.getStringExtra("intent_key_string");
            if (StringUtils.isEmpty(vcode)) {
                return;
            }
            mPresenter.submitUnRegister(SharedPreferenceManager.instance().getPhone(), vcode);
        }
    }

    @Override public void showAccountStatus(AccountStatusInfo accountStatusInfo) {
        // A pending cancellation is checked before the cancelled state. If neither flag is set,
        // nothing happens and the screen stays open.
        if (accountStatusInfo.isSubmitted2UnRegister()) {
            DialogUtil.showUnRegisterApplyReviewDialog(this, (dialog, which) -> finish());
        } else if (accountStatusInfo.isUnRegistered()) {
            ToastUtil.showShortToast(R.string.toast_unregistered);
            LoginManager.clearAll();
            NavigationUtil.gotoLogin(null);
            finish();
        }
    }

    @Override public void showApplySuccessCallback() {
        // Disabling the button first means a second application cannot be started while the
        // success dialog waits out its 300 ms delay.
        mSubmitButton.setEnabled(false);
        mSubmitButton.postDelayed(() -> {
            DialogUtil.showUnRegisterApplySuccessDialog(this);
        }, 300);
    }
}
