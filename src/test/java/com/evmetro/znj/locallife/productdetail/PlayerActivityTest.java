/*
 * Checks the goods video player's autoplay rule by network type. open installs a fake active
 * network through the shadow ConnectivityManager, then builds the activity with the video address
 * in intent_key_string and runs setup, which takes it through create, start and resume. On Wi-Fi
 * the video plays and follows pause and resume. On mobile data it stays stopped with its status
 * view shown.
 */
package com.evmetro.znj.locallife.productdetail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.evmetro.znj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * 商品视频播放页 (PlayerActivity.start 附带 intent_key_string).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /**
     * The network info is installed before buildActivity, so it is already in place when setup
     * runs the lifecycle.
     */
    private ActivityController<PlayerActivity> open(int networkType) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Arguments: detailed state CONNECTED, the given network type, subtype 0, available true,
        // state CONNECTED.
        Shadows.shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, networkType, 0, true, NetworkInfo.State.CONNECTED));
        Intent intent = new Intent(app, PlayerActivity.class)
                .putExtra("intent_key_string", "https://video.app-api.example/goods/501.mp4");
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    }

    /** Wi-Fi 下打开即播放, 离开暂停、回来续播, 返回键关闭 */
    @Test
    public void playsOnWifiPausesWhenLeftAndBackCloses() {
        ActivityController<PlayerActivity> controller = open(ConnectivityManager.TYPE_WIFI);
        PlayerActivity activity = controller.get();
        IjkVideoView video = activity.findViewById(R.id.video_view);
        assertTrue(video.isPlaying());

        // Pausing and resuming the controller exercises the activity's lifecycle callbacks rather
        // than calling the video view directly.
        controller.pause();
        assertFalse(video.isPlaying());
        controller.resume();
        assertTrue(video.isPlaying());

        activity.findViewById(R.id.iv_back).performClick();
        // isFinishing being true shows the back icon finished the activity.
        assertTrue(activity.isFinishing());
    }

    /** 移动网络下先提示流量, 不自动播放 */
    @Test
    public void mobileNetworkAsksBeforePlaying() {
        PlayerActivity activity = open(ConnectivityManager.TYPE_MOBILE).get();
        IjkVideoView video = activity.findViewById(R.id.video_view);
        assertFalse(video.isPlaying());
        // No playback plus a visible status view is the state in which the traffic prompt is
        // shown.
        assertTrue(video.isShowStatusView());
    }
}
