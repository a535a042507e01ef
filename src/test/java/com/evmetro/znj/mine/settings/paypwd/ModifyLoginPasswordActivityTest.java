/*
 * Tests the password-change screen that is reached after security verification. start builds the
 * intent that verification hands over, and submit types a password, clicks the button and settles.
 * One test checks that the success path finishes the activity with RESULT_OK. The other checks
 * that a too-short password, a letter-only password or a wrong code leaves the screen open with
 * the matching toast.
 */
package com.evmetro.znj.mine.settings.paypwd;

import static com.evmetro.znj.mine.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyLoginPasswordActivityTest {

    /** 安全验证通过后由 SecurityVerificationActivity 转来: intent_key_string 是验证码. */
    private ModifyLoginPasswordActivity start(String vcode) throws Exception {
        Intent intent = new Intent();
        intent.putExtra("intent_key_phone", "13800138000");
        intent.putExtra("intent_key_action", 2);
        intent.putExtra("intent_key_string", vcode);
        return Screens.start(ModifyLoginPasswordActivity.class, intent);
    }

    private void submit(Activity activity, String password) throws Exception {
        ((EditText) activity.findViewById(R.id.update_pwd_edit_text)).setText(password);
        click(activity.findViewById(R.id.update_pwd_button));
        Screens.settle();
    }

    @Test
    public void newPasswordIsSaved() throws Exception {
        ModifyLoginPasswordActivity activity = start("123456");
        assertTrue(Screens.texts(activity).contains("修改登录密码"));
        // The phone extra 13800138000 is shown masked: the first three and last four digits are
        // kept and the middle four become asterisks, giving 138****8000.
        assertTrue(Screens.texts(activity).contains("138****8000"));
        submit(activity, "abc12345");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void badPasswordOrCodeIsRefused() throws Exception {
        ModifyLoginPasswordActivity activity = start("123456");
        ((EditText) activity.findViewById(R.id.update_pwd_edit_text)).setText("abc1");
        assertFalse(activity.findViewById(R.id.update_pwd_button).isEnabled());
        // "abcdefgh" has a valid length but no digit, so the button is enabled and the refusal
        // comes as a toast instead.
        submit(activity, "abcdefgh");
        assertEquals("密码须为6-20位字母与数字组合", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A fresh activity is started with a code other than the one accepted above, and the
        // password is valid, so the code is the only reason left for refusal.
        activity = start("000000");
        submit(activity, "abc12345");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
