/*
 * Drives FaceIdentifyActivity with an auth type from key_auth_type: type 1 shows the ID card form
 * and type 6 the face verification. submit() fills in the name and ID number and clicks next. The
 * tests check that a valid ID opens KindsOfAuthResultActivity and marks the user as verified on
 * MainActivity's mine tab. They also check that an ID failing validation is stopped with a toast,
 * and that a refused face check leaves the screen open.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import static com.evmetro.znj.mine.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FaceIdentifyActivityTest {

    /** 如 NavigationUtil.toFaceIdentify: 认证方式放在 key_auth_type. */
    private FaceIdentifyActivity start(int authType) throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        Intent intent = new Intent();
        intent.putExtra("key_auth_type", authType);
        intent.putExtra("key_from_refund", false);
        return Screens.start(FaceIdentifyActivity.class, intent);
    }

    private void submit(Activity activity, String name, String idNo) throws Exception {
        ((EditText) activity.findViewById(R.id.id_identify_name_et)).setText(name);
        ((EditText) activity.findViewById(R.id.face_identify_id_number_et)).setText(idNo);
        click(activity.findViewById(R.id.face_identify_next_step));
        Screens.settle();
    }

    /** 身份证认证: 绑定手机号来自 users/info, 提交 auth/identity 成功后去结果页, 我的页显示已认证. */
    @Test
    public void idAuthenticationOpensResult() throws Exception {
        FaceIdentifyActivity activity = start(1);
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("身份证认证"));
        assertTrue(texts, texts.contains("13800138000"));
        submit(activity, "张三", "11010519491231002X");
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(KindsOfAuthResultActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("key_first_authentication_success", false));
        // The screen also sets RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());

        // Opening MainActivity on the mine tab reloads the user info, where the auth label must
        // now read 已认证.
        MainActivity main = Screens.start(MainActivity.class,
                new Intent().putExtra("intent_key_fragment_pos", Constants.TAB_INDEX_MINE));
        assertEquals("已认证", ((TextView) main.findViewById(R.id.user_info_auth)).getText().toString());
    }

    /** 身份证号校验不过时不提交; 刷脸 (腾讯云) 的替身拒绝, 取到凭证后停在本页. */
    @Test
    public void badIdAndRefusedFaceVerificationStayHere() throws Exception {
        FaceIdentifyActivity activity = start(1);
        // This number differs from the accepted one only in its last character; it is rejected
        // with a toast and nothing is started.
        submit(activity, "张三", "110105194912310021");
        assertEquals("身份证号码有误", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        activity = start(6);
        assertTrue(Screens.texts(activity).contains("腾讯人脸认证"));
        submit(activity, "张三", "11010519491231002X");
        // With type 6, the same valid input starts nothing and the activity stays open.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
