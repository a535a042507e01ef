/*
 * Base login screen that closes itself when login succeeds and otherwise hands off to phone SMS or
 * password login. mHandedOffToPhoneLogin records that hand-off, so onDestroy reports a login
 * cancel only when the screen closes without a login and without the hand-off.
 */
package com.evmetro.znj.login;

import android.os.Bundle;
import android.view.View;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.util.NavigationUtil;

/**
 * 登录页的基类：登录结果、解锁登录，未登录就离开时通知取消
 */
public class BaseLoginActivity extends BaseActivity<LoginContract.Presenter>
        implements LoginContract.View, UnLockCallback, View.OnClickListener {

    protected LoginContract.Presenter mPresenter;

    private boolean mHandedOffToPhoneLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new LoginPresenter(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void onLoginSuccess() {
        finish();
    }

    /**
     * 解锁登录不会遇到多账号，转到手机号登录
     */
    @Override
    public void onFailureForLoginMultipleAccounts() {
        // Unlike onSwitchLoginWay, this leaves mHandedOffToPhoneLogin false, so onDestroy still
        // reports a cancel if no login state exists.
        NavigationUtil.toPhoneSmsPwdLogin(null);
        finish();
    }

    @Override
    public void onSuccessUnlock() {
        // With no stored token, unlock login is skipped and the user is sent to phone login
        // instead.
        if (StringUtils.isEmpty(LoginManager.getToken())) {
            onSwitchLoginWay(false);
            return;
        }
        mPresenter.loginByUnlock();
    }

    @Override
    public void onSwitchLoginWay(boolean onlyPwdVerify) {
        mHandedOffToPhoneLogin = true;
        NavigationUtil.toPhoneSmsPwdLogin(null);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_left) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check lets onDestroy run even if the presenter was never created.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        if (!mHandedOffToPhoneLogin && !LoginManager.checkLoginState()) {
            LoginManager.onLoginCancelCallback();
        }
        super.onDestroy();
    }
}
