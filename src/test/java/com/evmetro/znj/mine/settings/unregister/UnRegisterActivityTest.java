/*
 * Walks an account-cancellation request through to submission. The submit button stays disabled
 * until the agreement checkbox is clicked. Submit then shows a confirmation dialog, and confirming
 * starts SecurityVerificationActivity for a result with type usersCancel. The verification result
 * is then fed back by hand through receiveResult, first with a code that is refused and then with
 * one that is accepted.
 */
package com.evmetro.znj.mine.settings.unregister;

import static com.evmetro.znj.mine.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.mine.settings.vcode.SecurityVerificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnRegisterActivityTest {

    /** 账号正常 (users/cancelState 0): 勾选协议, 确认, 取验证码, 提交注销申请. */
    @Test
    public void applyAfterAgreementAndCode() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        SharedPreferenceManager.instance().setPhone("13800138000");
        UnRegisterActivity activity = Screens.start(UnRegisterActivity.class);
        assertFalse(activity.findViewById(R.id.bt_submit).isEnabled());
        click(activity.findViewById(R.id.iv_checkbox));
        assertTrue(activity.findViewById(R.id.bt_submit).isEnabled());

        click(activity.findViewById(R.id.bt_submit));
        Screens.settle();
        assertTrue(Screens.texts(activity).contains("注销后账号将无法恢复，确定要申请注销吗？"));
        click(activity.findViewById(R.id.dialod_confirm_tv));
        ShadowActivity.IntentForResult next = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SecurityVerificationActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("usersCancel", next.intent.getStringExtra("intent_key_type"));

        // The result is handed in directly, and the captured request intent is reused so that it
        // matches the launch the activity made.
        Shadows.shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK,
                new Intent().putExtra("intent_key_string", "654321"));
        Screens.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // After the refused code the button is enabled again, so the user can retry.
        assertTrue(activity.findViewById(R.id.bt_submit).isEnabled());

        Shadows.shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK,
                new Intent().putExtra("intent_key_string", "123456"));
        Screens.settle();
        // After the accepted code goes through, the button stays disabled, and that is what marks
        // the application as sent here.
        assertFalse(activity.findViewById(R.id.bt_submit).isEnabled());
    }
}
