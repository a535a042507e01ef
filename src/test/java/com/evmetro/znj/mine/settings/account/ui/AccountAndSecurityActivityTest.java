/*
 * Checks the account and security screen for a user who has a payment password but no login
 * password. Both states must be shown. Tapping set login password opens
 * SecurityVerificationActivity, not the password screen itself. The intent carries
 * ModifyLoginPasswordActivity's class name as the next target, plus type setPwd, action 1 and the
 * stored phone.
 */
package com.evmetro.znj.mine.settings.account.ui;

import static com.evmetro.znj.mine.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.mine.settings.paypwd.ModifyLoginPasswordActivity;
import com.evmetro.znj.mine.settings.vcode.SecurityVerificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AccountAndSecurityActivityTest {

    /** 支付密码已设置 (users/payPwdState true), 登录密码未设置 (users/loginPwdState false): 点击后先去安全验证, 再设置密码. */
    @Test
    public void showsPasswordStatesAndOpensSetLoginPassword() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        // The phone stored here is the one expected below in intent_key_phone.
        SharedPreferenceManager.instance().setPhone("13800138000");
        AccountAndSecurityActivity activity = Screens.start(AccountAndSecurityActivity.class);
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("设置登录密码\n未设置"));
        assertEquals("已设置", ((android.widget.TextView) activity.findViewById(R.id.account_pay_password)).getText().toString());

        click(activity.findViewById(R.id.account_update_login_password));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SecurityVerificationActivity.class.getName(), next.getComponent().getClassName());
        // The next target is passed as a class name string in intent_key_string.
        assertEquals(ModifyLoginPasswordActivity.class.getName(), next.getStringExtra("intent_key_string"));
        assertEquals("setPwd", next.getStringExtra("intent_key_type"));
        assertEquals(1, next.getIntExtra("intent_key_action", 0));
        assertEquals("13800138000", next.getStringExtra("intent_key_phone"));
    }
}
