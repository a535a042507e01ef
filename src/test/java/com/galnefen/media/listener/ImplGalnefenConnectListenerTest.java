/*
 * Tests ImplGalnefenConnectListener attached to IPlayer. Logging into a topic must follow it, a
 * failed login must retry once before showing a toast, and following without logging in must show
 * the same toast. retryOnce is overridden to count calls, so the tests can assert how many retries
 * happened.
 */
package com.galnefen.media.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.galnefen.media.IPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImplGalnefenConnectListenerTest {

    /**
     * JUnit builds a new test instance for each method, so every test starts with a count of 0.
     */
    private int retries;

    /** 像直播详情页那样: 监听挂到 IPlayer 上, 第一次失败时重试. */
    private IPlayer player(String topicId) {
        Context context = RuntimeEnvironment.getApplication();
        IPlayer player = IPlayer.getInstance(context);
        // The anonymous subclass counts retryOnce calls in place of the listener's own retry.
        player.setOnGalnefenConnListener(new ImplGalnefenConnectListener(context) {
            @Override
            public void retryOnce() {
                retries++;
            }
        });
        // A null topic id is what makes the login fail in the retry test.
        player.setTopicId(topicId);
        return player;
    }

    @Test
    public void loggedInTopicIsFollowed() {
        IPlayer player = player("topic-live-1");
        player.loginTopic();
        // Idling the main looper runs the listener callbacks posted there before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(IPlayer.TOPIC_STATUS_FOLLOW, player.getStatus());
        assertEquals(0, retries);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** 第一次失败重试一次, 再失败才提示; 关注失败也提示. */
    @Test
    public void failureRetriesOnceThenShowsTip() {
        IPlayer player = player(null);
        player.loginTopic();
        ShadowLooper.idleMainLooper();
        assertEquals(1, retries);
        assertNull(ShadowToast.getTextOfLatestToast());

        // On the second failure the count stays at 1, and the toast appears.
        player.loginTopic();
        ShadowLooper.idleMainLooper();
        assertEquals(1, retries);
        assertEquals("互动消息连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followWithoutLoginShowsTip() {
        // followTopic is called without a prior loginTopic.
        IPlayer player = player("topic-live-2");
        player.followTopic();
        ShadowLooper.idleMainLooper();
        assertEquals("互动消息连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(0, retries);
    }
}
