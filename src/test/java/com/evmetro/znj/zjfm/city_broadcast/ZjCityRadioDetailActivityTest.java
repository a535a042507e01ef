/*
 * Tests the city radio screen opened by chId. It shows the channel's backend data and starts
 * playing the channel's live URL through the ZjRadioPlayManager singleton. The play button pauses
 * and resumes it, and opening another channel switches the playing URL. Both URLs are made
 * playable before any screen opens.
 */
package com.evmetro.znj.zjfm.city_broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.zjfm.ZjViews;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZjCityRadioDetailActivityTest {

    private static ZjCityRadioDetailActivity open(String chId) throws Exception {
        Intent intent = new Intent();
        intent.putExtra("chId", chId);
        return Screens.start(ZjCityRadioDetailActivity.class, intent);
    }

    /** 城市广播详情: 频道名和介绍来自后端, 打开就开始播放频道的直播流; 播放键暂停/继续; 另一个频道是它自己的. */
    @Test
    public void showsChannelAndPlaysIt() throws Exception {
        String url = "http://media.example/live/21.m3u8";
        String otherUrl = "http://media.example/live/22.m3u8";
        // Must run before open, so that the service binding and media info exist when the screen
        // starts playback.
        ZjViews.playableUrls(url, otherUrl);

        ZjCityRadioDetailActivity activity = open("21");
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("金陵之声"));
        assertTrue(texts, texts.contains("城市广播精选频道，全天候陪伴"));
        // The singleton manager reports the URL now playing, so playback is checked on it directly
        // rather than through views.
        assertEquals(url, ZjRadioPlayManager.getInstance().getPlayingUrl());
        assertTrue("没在播放", ZjRadioPlayManager.getInstance().isPlayIng());

        // 正在播这个频道时, 播放键暂停它, 再点继续
        ZjViews.click(activity.findViewById(R.id.iv_play));
        // Settle after each click so the play state has changed before it is checked.
        Screens.settle();
        assertFalse(ZjRadioPlayManager.getInstance().isPlayIng());
        ZjViews.click(activity.findViewById(R.id.iv_play));
        Screens.settle();
        assertTrue(ZjRadioPlayManager.getInstance().isPlayIng());
        assertEquals(url, ZjRadioPlayManager.getInstance().getPlayingUrl());

        texts = Screens.texts(open("22"));
        assertTrue(texts, texts.contains("秦淮夜话"));
        assertTrue(texts, texts.contains("城市夜间谈话频道，陪你聊到深夜"));
        // Opening channel 22 replaces the playing URL on the shared manager.
        assertEquals(otherUrl, ZjRadioPlayManager.getInstance().getPlayingUrl());
        // Stops playback so the singleton's state does not carry into later tests.
        ZjRadioPlayManager.getInstance().stop();
    }
}
