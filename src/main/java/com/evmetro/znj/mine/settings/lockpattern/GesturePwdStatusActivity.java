/*
 * Hosts the gesture-password management pages in one container. onCreate places
 * LockPatternStatusFragment there. showModifyOptions, called by that fragment, swaps in
 * LockPatternMofifyOptionFragment. onResume finishes the screen whenever Util.hasPattern() returns
 * false.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.os.Bundle;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.Util;

/**
 * 已设置手势密码时的管理页：先显示开关与“修改手势密码”，修改时换成“记得 / 忘记原手势密码”的选项
 */
public class GesturePwdStatusActivity extends BaseActivity<BasePresenter> {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gesture_pwd_status);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.settings_gesture_password);
        // replace rather than add, so the container never holds two status fragments, even when
        // onCreate runs again after recreation.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.gesture_pwd_container, new LockPatternStatusFragment())
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在别处关闭或重设后，这里不再有可管理的手势密码
        if (!Util.hasPattern()) {
            finish();
        }
    }

    /**
     * 进入修改选项
     */
    void showModifyOptions() {
        // addToBackStack(null) lets Back restore the status fragment instead of leaving the
        // activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.gesture_pwd_container, new LockPatternMofifyOptionFragment())
                .addToBackStack(null)
                .commit();
    }
}
