/*
 * Exercises audio playback through the ZjRadioPlayManager singleton. The service is bound by hand,
 * and each media address gets a duration registered with ShadowMediaPlayer so Robolectric's
 * MediaPlayer can prepare and complete it. prepare must run before startNewAudio, because a URL
 * with no registered MediaInfo leaves the shadow player nothing to play. Playback state settles on
 * other threads, so tests poll with waitFor while idling the main looper. The shared manager is
 * stopped after each test so none inherits a playing state.
 */
package com.evmetro.znj.zjfm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.evmetro.znj.Screens;
import com.evmetro.znj.zjfm.anchor.ZjAnchorPlayerActivity;
import com.evmetro.znj.zjfm.bean.ZjChosenRadioItem;
import com.evmetro.znj.zjfm.bean.ZjEpisodeItem;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

/**
 * 音频播放: ZjRadioPlayManager 启动并绑定 ZjPlayAudioService, 经 ZjPlayAudioController 用系统 MediaPlayer 播放.
 */
@RunWith(RobolectricTestRunner.class)
public class ZjPlayAudioServiceTest {

    private static final String URL = "http://media.example/e3011.mp3";
    /**
     * The same instance serves every test, so its state persists from one test to the next unless
     * stop() clears it.
     */
    private final ZjRadioPlayManager manager = ZjRadioPlayManager.getInstance();

    /** 像系统那样: 绑定 ZjPlayAudioService 得到它的 binder; 登记各地址的媒体 (时长 ms). */
    private static void prepare(String url, int durationMs) {
        Application app = RuntimeEnvironment.getApplication();
        // The service is created here, and its binder is registered for the bind intent. When the
        // manager binds, Robolectric hands back this instance's binder rather than making a new
        // service.
        ZjPlayAudioService service = Robolectric.buildService(ZjPlayAudioService.class).create().get();
        Intent intent = new Intent(app, ZjPlayAudioService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, ZjPlayAudioService.class), service.onBind(intent));
        // In MediaInfo(duration, 0), the duration in ms sets when the shadow player reports
        // completion; the second argument is the preparation delay, zero here.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    @After
    public void stop() {
        manager.stop();
    }

    /** 播放时服务在前台, 通知里是节目名; 暂停后退出前台. */
    @Test
    public void playsEpisodeInForegroundAndPauses() throws Exception {
        prepare(URL, 600000);
        ZjEpisodeItem episode = new Gson().fromJson("{\"episodeId\":\"3011\",\"albumId\":\"301\","
                + "\"episodeName\":\"第一集 老街的早晨\",\"episodePlayUrl\":\"" + URL + "\"}", ZjEpisodeItem.class);

        manager.startNewAudio(episode, 0);
        waitFor(true);
        assertEquals(URL, manager.getPlayingUrl());
        Screens.settle();
        // mBinder.getService returns the running service, whose shadow records the last foreground
        // notification and whether foreground was stopped.
        ShadowService service = Shadows.shadowOf(manager.mBinder.getService());
        assertEquals("第一集 老街的早晨", service.getLastForegroundNotification()
                .extras.getCharSequence("android.text").toString());

        manager.pause();
        waitFor(false);
        Screens.settle();
        assertTrue(service.isForegroundStopped());
    }

    /** 经 startForegroundService 启动: 及时进入前台, 还没播放就随即退出前台 (退出前台说明它进入过). */
    @Test
    public void startCommandEntersForegroundInTime() {
        // startCommand(0, 1) delivers onStartCommand with no flags and start id 1, as a start
        // through startForegroundService would.
        ShadowService service = Shadows.shadowOf(Robolectric.buildService(ZjPlayAudioService.class).create().startCommand(0, 1).get());
        assertTrue(service.isForegroundStopped());
    }

    /** 一个地址播完接着播下一个地址, 最后一个播完就停 (每段 1 秒; 完成回调防抖 1 秒, 两次之间隔开真实时间). */
    @Test
    public void playsNextUrlWhenOneEndsThenStops() throws Exception {
        String second = "http://media.example/live/21b.m3u8";
        prepare(URL, 1000);
        prepare(second, 1000);
        ZjChosenRadioItem radio = new Gson().fromJson("{\"chId\":\"21\",\"channelName\":\"金陵之声\","
                + "\"playUrl\":[\"" + URL + "\",\"" + second + "\"]}", ZjChosenRadioItem.class);

        manager.startNewAudio(radio, 0);
        waitFor(true);
        // The 1100 ms sleep passes the 1000 ms completion debounce in wall time. Idling the looper
        // 1100 ms then carries the 1000 ms media past its end, so completion fires.
        Thread.sleep(1100);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        waitFor(true);
        // After the first address ends, the manager moves on to the second entry of playUrl.
        assertEquals(second, manager.getPlayingUrl());

        Thread.sleep(1100);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        // The second address is the last one, so its completion must leave the manager not
        // playing.
        waitFor(false);
    }

    /** 看主播视频时电台暂停, 退出视频后电台接着播. */
    @Test
    public void videoPlayerPausesRadioAndResumesIt() throws Exception {
        prepare(URL, 600000);
        ZjEpisodeItem episode = new Gson().fromJson("{\"episodeId\":\"3011\",\"episodePlayUrl\":\"" + URL + "\"}",
                ZjEpisodeItem.class);
        manager.startNewAudio(episode, 0);
        waitFor(true);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZjAnchorPlayerActivity.class);
        intent.putExtra("intent_key_string", "https://media.app-two.example/anchor/901/v1.mp4");
        // setup runs create, start and resume; the running video player is what pauses the radio.
        ActivityController<ZjAnchorPlayerActivity> player = Robolectric.buildActivity(ZjAnchorPlayerActivity.class, intent).setup();
        waitFor(false);
        // After pause, stop and destroy of the player, the radio must play again on the same URL.
        player.pause().stop().destroy();
        waitFor(true);
        assertEquals(URL, manager.getPlayingUrl());
    }

    /** 事件在后台线程送达服务: 等播放状态到位. */
    private void waitFor(boolean playing) throws InterruptedException {
        // Checks up to 30 times at 100 ms intervals, about 3 s in all, and idles the main looper
        // each round so posted callbacks run. The final assert fails if the state never arrives.
        for (int i = 0; i < 30 && manager.isPlayIng() != playing; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals(playing, manager.isPlayIng());
    }
}
