/*
 * Robolectric tests of the quick unlock screen. A drawn pattern or a fingerprint restores the
 * earlier sign-in from stored credentials, and repeated failures send the user to LoginActivity.
 * @Before leaves a saved user with a token but no uid, so checkLoginState stays false until an
 * unlock succeeds. draw turns a list of cells into touch events on the pattern view, and shown
 * searches the decor view so the tests can find controls inside the fingerprint dialog.
 * Fingerprint cases drive the sensor through ShadowFingerprintManager and idle the main looper so
 * delayed startup work runs before they act.
 */
package com.evmetro.znj.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.view.PatternView;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadow.api.Shadow;

import java.util.concurrent.TimeUnit;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnLockLoginActivityTest {

    /**
     * Five cells: across the top row, then the centre, then the bottom-right corner; five is the
     * minimum length, as the short-pattern test shows.
     */
    private static final List<PatternView.Cell> PATTERN = Arrays.asList(PatternView.Cell.of(0, 0),
            PatternView.Cell.of(0, 1), PatternView.Cell.of(0, 2), PatternView.Cell.of(1, 1), PatternView.Cell.of(2, 2));

    /** 上次登录留下的凭证和资料, 登录态已过期 (没有 uid). */
    @Before
    public void signedInBefore() {
        // clearAll runs first so that no credentials, pattern or attempt count carry over from an
        // earlier test.
        LoginManager.clearAll();
        LoginManager.saveLoginUser(new Gson().fromJson("{\"uid\":10086,\"phone\":\"13800138000\",\"nickName\":\"城市听友\","
                + "\"token\":\"stub-login-token-10086\"}", UserInfo.class));
        SharedPreferenceManager.instance().removeUid();
    }

    /** 手指依次划过这些点 (3x3 的点阵铺满 300x300 的视图). */
    private void draw(View patternView, List<PatternView.Cell> cells) {
        // Lays the view out at 300x300 only once, which makes each cell 100px square.
        if (patternView.getWidth() == 0) {
            patternView.layout(0, 0, 300, 300);
        }
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.size(); i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Targets the cell centre; for example, row 1, column 2 gives x=250 and y=150.
            float x = cells.get(i).getColumn() * 100 + 50;
            float y = cells.get(i).getRow() * 100 + 50;
            // The first point is DOWN and the rest are MOVE, 10ms apart; an UP at the last point
            // 5ms later ends the gesture.
            patternView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, y, 0));
            if (i == cells.size() - 1) {
                patternView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10 + 5, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    @Test
    public void rightPatternSignsInWithTheSavedToken() throws Exception {
        SharedPreferenceManager.instance().setPattern(PATTERN);
        UnLockLoginActivity activity = Screens.start(UnLockLoginActivity.class);
        assertTrue(Screens.texts(activity).contains("手势密码登录"));
        assertTrue(Screens.texts(activity).contains("城市听友"));
        draw(activity.findViewById(R.id.unlock_login_pattern_view), PATTERN);
        Screens.settle();
        // Sign-in holds only after the correct pattern, and the screen then finishes.
        assertTrue(LoginManager.checkLoginState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPatternsCountDownThenSwitchToPhoneLogin() throws Exception {
        SharedPreferenceManager.instance().setPattern(PATTERN);
        UnLockLoginActivity activity = Screens.start(UnLockLoginActivity.class);
        View patternView = activity.findViewById(R.id.unlock_login_pattern_view);
        TextView tips = activity.findViewById(R.id.unlock_login_error_tips);
        // A three-point draw is rejected as too short; counting this as the first attempt, the
        // three wrong draws below bring the total to four, and the activity is still open.
        draw(patternView, PATTERN.subList(0, 3));
        assertEquals("至少连接5个点，请重新绘制", tips.getText().toString());
        List<PatternView.Cell> wrong = Arrays.asList(PatternView.Cell.of(2, 0), PatternView.Cell.of(2, 1),
                PatternView.Cell.of(2, 2), PatternView.Cell.of(1, 2), PatternView.Cell.of(0, 2));
        // 点数不够也算一次: 共 5 次机会
        for (int i = 0; i < 3; i++) {
            draw(patternView, wrong);
        }
        assertFalse(activity.isFinishing());
        // 第 5 次错误后转到手机号登录
        draw(patternView, wrong);
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Falling back to phone login does not sign the user in.
        assertFalse(LoginManager.checkLoginState());
    }

    /** 关掉再打开解锁页, 剩余次数不会重新从 5 开始. */
    @Test
    public void wrongPatternsCountAcrossReopening() throws Exception {
        SharedPreferenceManager.instance().setPattern(PATTERN);
        List<PatternView.Cell> wrong = Arrays.asList(PatternView.Cell.of(2, 0), PatternView.Cell.of(2, 1),
                PatternView.Cell.of(2, 2), PatternView.Cell.of(1, 2), PatternView.Cell.of(0, 2));
        UnLockLoginActivity activity = Screens.start(UnLockLoginActivity.class);
        // Four wrong draws, then the page is closed and reopened; a single further wrong draw is
        // enough to move to phone login, so the count of five survives the reopen.
        for (int i = 0; i < 4; i++) {
            draw(activity.findViewById(R.id.unlock_login_pattern_view), wrong);
        }
        activity.finish();
        activity = Screens.start(UnLockLoginActivity.class);
        draw(activity.findViewById(R.id.unlock_login_pattern_view), wrong);
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fingerprintSignsInAndItsSwitchFallsBackToThePattern() throws Exception {
        // Fingerprint is enabled and a pattern is saved, and the sensor reports hardware with one
        // enrolled finger, so the screen opens in fingerprint mode.
        SharedPreferenceManager.instance().setFingerPrintPassword(true);
        SharedPreferenceManager.instance().setPattern(PATTERN);
        Context context = RuntimeEnvironment.getApplication();
        ShadowFingerprintManager sensor = Shadow.extract(context.getSystemService(Context.FINGERPRINT_SERVICE));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        UnLockLoginActivity activity = Screens.start(UnLockLoginActivity.class);
        assertTrue(Screens.texts(activity).contains("指纹登录"));
        // Lets delayed main-thread work run before the switch is tapped.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // 切换登录方式: 有手势密码时换成手势解锁
        activity.findViewById(R.id.unlock_switch_login_way).performClick();
        Screens.settle();
        assertTrue(Screens.texts(activity).contains("手势密码登录"));

        // A fresh start opens in fingerprint mode again, where a successful scan signs the user in
        // and closes the page.
        activity = Screens.start(UnLockLoginActivity.class);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        sensor.authenticationSucceeds();
        Screens.settle();
        assertTrue(LoginManager.checkLoginState());
        assertTrue(activity.isFinishing());
    }

    /** 界面上正显示着的这个 id 的视图 (指纹对话框叠在页面的 decor view 里). */
    private static View shown(View view, int id) {
        // Depth-first search that returns the first visible view with this id, or null when none
        // is shown.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void threeFailedFingerprintsOfferToSwitchToPhoneLogin() throws Exception {
        // No pattern is saved in this case, so the dialog's toggle must lead to phone login rather
        // than to the pattern.
        SharedPreferenceManager.instance().setFingerPrintPassword(true);
        Context context = RuntimeEnvironment.getApplication();
        ShadowFingerprintManager sensor = Shadow.extract(context.getSystemService(Context.FINGERPRINT_SERVICE));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        UnLockLoginActivity activity = Screens.start(UnLockLoginActivity.class);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // After the first failure, each retry taps the fingerprint button again before the sensor
        // fails.
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                // 再按一次指纹
                activity.findViewById(R.id.unlock_login_fingerprint).performClick();
            }
            sensor.authenticationFails();
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        }
        assertFalse(LoginManager.checkLoginState());
        // The toggle sits in the fingerprint dialog, so it is found through the window's decor
        // view rather than with findViewById.
        shown(activity.getWindow().getDecorView(), R.id.finger_print_toggle).performClick();
        Screens.settle();
        // 没有手势密码: 转到手机号登录
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
