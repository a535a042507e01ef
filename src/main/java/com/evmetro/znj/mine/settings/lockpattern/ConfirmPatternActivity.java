/*
 * Shows the gesture verification screen around a ConfirmPatternLayout. When the layout fires its
 * callback, the user is sent on to set a new pattern and this activity finishes, so Back does not
 * return to the verification step.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.os.Bundle;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.widget.ConfirmPatternLayout;
import com.evmetro.znj.util.NavigationUtil;

/**
 * 验证原手势密码，通过后进入设置新手势密码
 */
public class ConfirmPatternActivity extends BaseActivity<BasePresenter> {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_confirm_pattern);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.gesture_verify);
        ConfirmPatternLayout patternLayout = findViewById(R.id.confirm_pattern_layout);
        // The lambda captures this activity, which serves both as the navigation context and as
        // the screen finished after the next one starts.
        patternLayout.setCallback(() -> {
            NavigationUtil.toSetLockPattern2(this);
            finish();
        });
    }
}
