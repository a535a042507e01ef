/*
 * Shows the account and security screen, which marks whether an unlock pattern, fingerprint
 * password, payment password and login password are set. Taps on each row open the screen to set
 * or change it. onCreate creates the presenter and fingerprint helper. Each onResume redraws the
 * locally known states and asks the presenter for the payment and login states, which come back
 * through showPaymentPasswordState and showLoginPasswordState. The login flag those callbacks
 * store decides which flow modifyLoginPassword opens. onDestroy unsubscribes the presenter and
 * releases the fingerprint helper.
 */
package com.evmetro.znj.mine.settings.account.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.fingerprint.FingerprintCore;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.account.presenter.AccountContract;
import com.evmetro.znj.mine.settings.account.presenter.AccountPresenter;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

public class AccountAndSecurityActivity extends BaseActivity<AccountContract.Presenter> implements
        AccountContract.AccountAndSecurityView {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.account_unlock_pattern_state)
    TextView mUnloadPatternState;
    @BindView(R.id.account_pay_password)
    TextView mPayPwdTextView;
    @BindView(R.id.account_fingerprint_password)
    TextView mFingerprintPwdTextView;
    @BindView(R.id.account_login_password)
    TextView mLoginPwdStateTextView;
    @BindView(R.id.account_update_login_pwd_label)
    TextView mLoginPwdLabel;
    @BindView(R.id.account_fingerprint_password_container)
    RelativeLayout mFingerprintContainer;

    /**
     * Created in initData and used without a null check in onResume and onDestroy, so onCreate
     * must have run first.
     */
    private AccountPresenter mPresenter;
    private FingerprintCore mFingerprintCore;
    private boolean isSettingPaypwd;
    /**
     * Stays false until the presenter reports a login password, so a tap that comes before the
     * reply opens the "set" flow.
     */
    private boolean isSettingLoginPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar title is set before the presenter exists; initView touches only views.
        initView();
        initData();
    }

    private void initData() {
        mPresenter = new AccountPresenter(this);
        mFingerprintCore = new FingerprintCore(this);
    }

    private void initView() {
        mToolbar.setTitle(R.string.settings_account_and_security);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing in onResume rather than onCreate makes changes made on screens opened from
        // here show up when the user returns.
        setUpView();
        // These requests do not update the views themselves; the answers arrive through the two
        // show...State callbacks below.
        mPresenter.getPaymentPasswordState();
        mPresenter.queryLoginPasswordState();
    }

    private void setUpView() {
        boolean hasPattern = Util.hasPattern();
        mUnloadPatternState.setText(getStringResId(hasPattern));
        mUnloadPatternState.setTextColor(Util.resolveColor(getColorId(hasPattern)));
        boolean hasPwd = SharedPreferenceManager.instance().getHasFingerPrintPassword();
        mFingerprintPwdTextView.setText(getStringResId(hasPwd));
        mFingerprintPwdTextView.setTextColor(Util.resolveColor(getColorId(hasPwd)));
        // The fingerprint row is hidden when the helper reports no support or the device runs
        // below Android 6.0 (API 23). The row is never made visible again here.
        if (!mFingerprintCore.isSupport() || Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            mFingerprintContainer.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.account_gesture_password)
    void onLockPatternClick() {
        // The pattern state is checked at tap time, so a pattern set since the last resume still
        // opens the modify screen.
        if (Util.hasPattern()) {
            NavigationUtil.toModifyLockPattern(this);
        } else {
            NavigationUtil.toSetLockPattern(this);
        }
    }

    @OnClick(R.id.account_update_login_password)
    void modifyLoginPassword() {
        // For example, if the presenter reported a login password, the extras carry type
        // "modifyPwd" and action 2; otherwise they carry "setPwd" and action 1.
        String phone = SharedPreferenceManager.instance().getPhone();
        Bundle args = new Bundle();
        args.putString("intent_key_phone", phone);
        args.putBoolean("intent_key_boolean", true);
        args.putString("intent_key_type",
                isSettingLoginPwd ? "modifyPwd" : "setPwd");
        args.putInt("intent_key_action",
                isSettingLoginPwd ? 2 : 1);
        NavigationUtil.toModifyLoginPwd2(this, args);
    }

    @OnClick(R.id.account_pay_password_container)
    void setPaymentPassword() {
        NavigationUtil.setPaymentPassword(this);
    }

    @OnClick(R.id.account_fingerprint_password)
    public void setFingerPrintPwd() {
        NavigationUtil.toFingerPrintPwd(this);
    }

    @OnClick(R.id.account_rl_unregister)
    public void onClickUnRegister(){
        NavigationUtil.toUnRegisterActivity(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_account_and_security);
    }

    @Override
    public void showPaymentPasswordState(boolean isSetting) {
        // The flag is stored along with the text, but only the text and colour are read back in
        // this class.
        isSettingPaypwd = isSetting;
        mPayPwdTextView.setText(getStringResId(isSetting));
        mPayPwdTextView.setTextColor(Util.resolveColor(getColorId(isSetting)));
    }

    @Override
    public void showLoginPasswordState(boolean isSetting) {
        isSettingLoginPwd = isSetting;
        // With a password set, the label reads "update" and the state text is cleared to null, so
        // only unset passwords show the "not set" note.
        mLoginPwdLabel.setText(isSetting ?
                R.string.settings_update_login_pwd : R.string.settings_setting_login_pwd);
        mLoginPwdStateTextView.setText(isSetting ?
                null : Util.getString(R.string.account_security_no_setting));
    }

    @Override
    protected void onDestroy() {
        // The presenter is unsubscribed before super.onDestroy. The null check and reset make the
        // fingerprint release run at most once.
        mPresenter.unSubscribe();
        if (mFingerprintCore != null) {
            mFingerprintCore.onDestroy();
            mFingerprintCore = null;
        }
        super.onDestroy();
    }

    /**
     * Gray marks a set item and red marks one that is not set; both rows and states share this
     * mapping.
     */
    private int getColorId(boolean isSetting) {
        return isSetting ? R.color.font_color_999999_gray : R.color.font_color_e52f17_red;
    }

    /**
     * Pairs with getColorId: "in use" when set, "not set" otherwise.
     */
    private int getStringResId(boolean isSetting) {
        return isSetting ?
                R.string.account_security_using :
                R.string.account_security_no_setting;
    }
}
