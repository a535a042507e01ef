/*
 * Sends comments from the short-video detail screen as a signed-in user and as a guest. Every test
 * starts signed out. The send helper types into the input, taps send and waits. The tests then
 * check the toast, the "全部评论" count header and any screen that was started.
 */
package com.evmetro.znj.radio.shortvideo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.radio.shortvideo.ShortVideoDetailActivity;
import com.evmetro.znj.radio.shortvideo.ShortVideoDetailActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZjCommentFragmentTest {

    @Before
    public void signedOut() {
        // Runs before each test so that a uid stored by one test does not leave the next one
        // signed in.
        LoginManager.clearAll();
    }

    /**
     * The wait after the tap lets the send and its reply finish, so the toast and the count read
     * afterwards reflect this send.
     */
    private void send(ShortVideoDetailActivity activity, String text) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_input)).setText(text);
        activity.findViewById(R.id.send_msg).performClick();
        Screens.settle();
    }

    @Test
    public void signedInUserSendsACommentAndTheCountGrows() throws Exception {
        // Storing a uid in preferences is what makes this test signed in; the guest test leaves it
        // cleared.
        SharedPreferenceManager.instance().setUid(10086);
        ShortVideoDetailActivity activity = ShortVideoDetailActivityTest.open();
        // Whitespace-only input counts as empty and must be refused with a toast instead of being
        // sent.
        send(activity, "   ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        send(activity, "城墙拍得真美");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // One accepted comment moves the count from 2 to 3, and the input box is cleared for the
        // next comment.
        assertTrue(Screens.texts(activity).contains("全部评论  (3)"));
        assertEquals("", ((EditText) activity.findViewById(R.id.et_input)).getText().toString());
    }

    @Test
    public void guestIsSentToLogin() throws Exception {
        // READ_PHONE_STATE is granted before the screen opens, so the guest path runs with that
        // permission already held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShortVideoDetailActivity activity = ShortVideoDetailActivityTest.open();
        send(activity, "城墙拍得真美");
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The count stays at 2 because a guest's comment is not added; only the login screen is
        // started.
        assertTrue(Screens.texts(activity).contains("全部评论  (2)"));
    }
}
