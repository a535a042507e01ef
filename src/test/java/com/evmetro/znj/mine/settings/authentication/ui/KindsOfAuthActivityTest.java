/*
 * Drives the authentication-kind picker for a set uid. It checks that exactly two kinds are
 * listed, in a fixed order, and then clicks each one and reads the intent it started. The first
 * kind opens FaceIdentifyActivity for a result with auth type 1, and the second opens the result
 * page with code 11002.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class KindsOfAuthActivityTest {

    /** 可用的认证方式来自 gdmmDictionary; 点一种时按 auth/state 的剩余次数: 有次数去填写页, 没有次数去结果页 (11002). */
    @Test
    public void listsAuthKindsAndChecksRemainingTimes() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        KindsOfAuthActivity activity = Screens.start(KindsOfAuthActivity.class);
        ViewGroup kinds = activity.findViewById(R.id.kinds);
        assertEquals(2, kinds.getChildCount());
        // The contains check needs the two labels to be adjacent and separated by a newline, so it
        // also fixes their order: identity card first, then face.
        String texts = Screens.texts(kinds);
        assertTrue(texts, texts.contains("身份证认证\n腾讯云人脸认证"));

        kinds.getChildAt(0).performClick();
        Screens.settle();
        ShadowActivity.IntentForResult next = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FaceIdentifyActivity.class.getName(), next.intent.getComponent().getClassName());
        // The default of 0 makes a missing extra fail this check instead of passing by accident.
        assertEquals(1, next.intent.getIntExtra("key_auth_type", 0));

        kinds.getChildAt(1).performClick();
        Screens.settle();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        // The face-page intent was already taken off the queue above, so this returns the one
        // started by the second click.
        android.content.Intent result = shadow.getNextStartedActivity();
        assertEquals(KindsOfAuthResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(11002, result.getIntExtra("key_authentication_result", 0));
        // Runs whatever is still posted to the main looper before the test ends.
        ShadowLooper.idleMainLooper();
    }
}
