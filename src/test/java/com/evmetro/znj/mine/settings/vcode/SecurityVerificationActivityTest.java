/*
 * Tests the code-entry screen in the two modes chosen by its starting intent. When a target class
 * name is given in intent_key_string, a correct code opens that class, passes the code and the
 * action on, and finishes the screen. When only type usersCancel is given, the code comes back as
 * the screen's result instead. submit types a code, clicks confirm and settles, and a wrong code
 * must neither open anything nor finish the screen.
 */
package com.evmetro.znj.mine.settings.vcode;

import static com.evmetro.znj.mine.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.mine.settings.paypwd.ModifyLoginPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SecurityVerificationActivityTest {

    /** 如 NavigationUtil.toModifyLoginPwd2: 目标页类名放在 intent_key_string. */
    private SecurityVerificationActivity startForModifyPwd() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("intent_key_phone", "13800138000");
        intent.putExtra("intent_key_boolean", true);
        intent.putExtra("intent_key_type", "setPwd");
        // This action value is expected to reach the target screen unchanged.
        intent.putExtra("intent_key_action", 1);
        intent.putExtra("intent_key_string", ModifyLoginPasswordActivity.class.getName());
        return Screens.start(SecurityVerificationActivity.class, intent);
    }

    private void submit(Activity activity, String code) throws Exception {
        ((EditText) activity.findViewById(R.id.security_edit_text)).setText(code);
        click(activity.findViewById(R.id.security_button));
        Screens.settle();
    }

    @Test
    public void rightCodeOpensTargetWithCode() throws Exception {
        SecurityVerificationActivity activity = startForModifyPwd();
        assertTrue(Screens.texts(activity).contains("138****8000"));
        // After a code is requested, the obtain button turns disabled; the test does not wait for
        // it to come back.
        click(activity.findViewById(R.id.confirm_login_obtain_vcode));
        Screens.settle();
        assertTrue(!activity.findViewById(R.id.confirm_login_obtain_vcode).isEnabled());

        submit(activity, "123456");
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ModifyLoginPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The password screen's own test takes its code from this same intent_key_string extra.
        assertEquals("123456", next.getStringExtra("intent_key_string"));
        assertEquals(1, next.getIntExtra("intent_key_action", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        SecurityVerificationActivity activity = startForModifyPwd();
        // "1111" has four digits, shorter than the six-digit code accepted in the other tests.
        submit(activity, "1111");
        // VerifyCodePresenter 观察时不带 view, 服务端的 "验证码错误" 不显示; 至少不放行
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertTrue(!activity.isFinishing());
    }

    /** 注销账号时 (NavigationUtil.toObtainVerifyCode) 验证码作为结果交回. */
    @Test
    public void unregisterCodeIsReturnedAsResult() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("intent_key_phone", "13800138000");
        intent.putExtra("intent_key_type", "usersCancel");
        // No target class and no action are given, so the screen runs in result mode.
        SecurityVerificationActivity activity = Screens.start(SecurityVerificationActivity.class, intent);
        submit(activity, "123456");
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals("123456", Shadows.shadowOf(activity).getResultIntent().getStringExtra("intent_key_string"));
    }
}
