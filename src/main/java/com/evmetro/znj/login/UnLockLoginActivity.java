/*
 * Chooses an unlock screen at start: a stored fingerprint password takes priority over a stored
 * pattern, and the chosen fragment goes into login_container. Switching login ways shows the
 * pattern fragment, or otherwise opens SMS/password login and closes; a login event also closes
 * the screen.
 */
package com.evmetro.znj.login;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

/**
 * <p>
 * Description 解锁登录页面
 */

public class UnLockLoginActivity extends BaseLoginActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter = new LoginPresenter(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        //判断本地是否存储指纹密码
        if (Util.hasFingerPrintPassword()) {
            fragmentManager.beginTransaction()
                    .replace(R.id.login_container, FingerprintLoginFragment.newInstance()).commit();
            // Returning here keeps the pattern fragment from replacing the fingerprint one.
            return;
        }
        //判断是否存储手势密码
        if (Util.hasPattern()) {
            fragmentManager.beginTransaction()
                    .replace(R.id.login_container, UnLockPatternLoginFragment.newInstance()).commit();
            // With neither secret stored, nothing is added to the container.
            return;
        }
    }

    @Override
    public void onSwitchLoginWay(boolean onlyPwdVerify) {
        // Both conditions must hold; otherwise the user always leaves for SMS/password login.
        if (onlyPwdVerify&&Util.hasPattern()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.login_container, UnLockPatternLoginFragment.newInstance()).commit();
        } else {
            NavigationUtil.toPhoneSmsPwdLogin(null);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar_left) {
            onBackPressed();
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        // Returning true makes eventHandle receive bus events.
        return true;
    }

    @Override
    public void eventHandle(EventBean event) {
        if(event == null ) return;
        switch (event.getEventCode()) {
            // Only the login event is handled; other codes are ignored.
            case LoginManager.EVENT_LOGIN:{
                finish();
                break;
            }
        }
    }
}
