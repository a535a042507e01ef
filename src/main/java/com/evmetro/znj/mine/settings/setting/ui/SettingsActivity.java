/*
 * Lists the settings entries and routes every tap through one onClick keyed on the view id. Each
 * id in ids gets this activity as its listener. onResume shows the logout row only while
 * LoginManager reports a login. Confirming logout clears login data, sets RESULT_OK and closes, so
 * the caller can react to the result.
 */
package com.evmetro.znj.mine.settings.setting.ui;

import android.os.Bundle;
import android.view.View;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.settings.account.ui.AccountAndSecurityActivity;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

/**
 * 设置：账号与安全、常用游客、实名认证、银行卡、协议与关于，已登录时可退出登录
 */
public class SettingsActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {

    private View mLogoutButton;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_settings);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.settings_title);
        // Adding a row needs its id here and a branch in onClick. If an id is missing from the
        // layout, findViewById returns null and setOnClickListener throws.
        int[] ids = {R.id.settings_account_security, R.id.settings_visitor, R.id.settings_real_name,
                R.id.settings_bank_card, R.id.settings_user_agreement, R.id.settings_copyright,
                R.id.settings_about_us, R.id.settings_logout};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        // Same view as the last id in ids; kept so its visibility can change.
        mLogoutButton = findViewById(R.id.settings_logout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume rather than once, so a login state change made elsewhere is
        // reflected when the screen returns.
        mLogoutButton.setVisibility(LoginManager.checkLoginState() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.settings_account_security) {
            // This entry goes through startActivityBeforeCheckLogin, while the others call their
            // NavigationUtil helper directly.
            NavigationUtil.startActivityBeforeCheckLogin(this, AccountAndSecurityActivity.class, null);
        } else if (id == R.id.settings_visitor) {
            NavigationUtil.toVisitorList(this);
        } else if (id == R.id.settings_real_name) {
            NavigationUtil.realNameAuthentication(this);
        } else if (id == R.id.settings_bank_card) {
            NavigationUtil.toMyBankList(this);
        } else if (id == R.id.settings_user_agreement) {
            // Uses the same key_title/key_url extras as the privacy link in AboutUsActivity, here
            // set to the user agreement address.
            Bundle bundle = new Bundle();
            bundle.putString("key_title", Util.getString(R.string.settings_user_agreement));
            bundle.putString("key_url", Constants.Agreement.USER_AGREEMENT);
            NavigationUtil.toUserAgreement(this, bundle);
        } else if (id == R.id.settings_copyright) {
            NavigationUtil.toCopyRight(this);
        } else if (id == R.id.settings_about_us) {
            NavigationUtil.toAboutUs(this);
        } else if (id == R.id.settings_logout) {
            DialogUtil.showConfirmDialog(this, Util.getString(R.string.settings_logout_confirm), () -> {
                // Runs as the dialog's confirm callback, not on the tap itself.
                LoginManager.clearAll();
                setResult(RESULT_OK);
                finish();
            });
        }
    }
}
