/*
 * Checks a drawn gesture against the stored one by hashing the pattern to a SHA-1 string and
 * comparing it with the saved value. A match clears the grid and notifies the callback. A mismatch
 * marks the pattern wrong. Patterns shorter than five cells only show a hint, while longer wrong
 * ones use up one of five attempts. The last failure clears login state and opens the login
 * screen.
 */
package com.evmetro.znj.mine.settings.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.evmetro.lib.utils.PatternUtils;
import com.evmetro.lib.view.PatternView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

/**
 * 验证已设置的手势密码；连续错误 5 次后退出登录，需重新登录
 */
public class ConfirmPatternLayout extends PatternLayout {

    private static final int MAX_ATTEMPTS = 5;
    private static final int MIN_CELLS = 5;

    /**
     * Counted per instance and never reset here, so a new layout starts again at five.
     */
    private int mRemainAttempts = MAX_ATTEMPTS;

    public ConfirmPatternLayout(Context context) {
        this(context, null);
    }

    public ConfirmPatternLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTipsView.setText(R.string.gesture_verify);
    }

    @Override
    public void onPatternDetected(List<PatternView.Cell> pattern) {
        String sha1 = PatternUtils.patternToSha1String(pattern);
        if (sha1.equals(SharedPreferenceManager.instance().getPatternSha1())) {
            mPatternView.clearPattern();
            if (mCallback != null) {
                mCallback.onPatternConfirmed();
            }
            return;
        }
        mPatternView.setDisplayMode(PatternView.DisplayMode.Wrong);
        // Short patterns return before the decrement, so they cost no attempt.
        if (pattern.size() < MIN_CELLS) {
            mTipsView.setText(R.string.gesture_dot_not_enough);
            return;
        }
        mRemainAttempts--;
        // Example: starting at 5, the fifth long wrong pattern brings the count to 0 and logs out
        // instead of showing a remaining count of zero.
        if (mRemainAttempts <= 0) {
            LoginManager.clearAll();
            NavigationUtil.gotoLogin(null);
            return;
        }
        mTipsView.setText(Util.getString(R.string.gesture_pwd_error_remain, mRemainAttempts));
    }
}
