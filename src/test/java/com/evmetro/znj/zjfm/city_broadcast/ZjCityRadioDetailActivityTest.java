package com.evmetro.znj.zjfm.city_broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.zjfm.ZjViews;
import com.evmetro.znj.zjfm.view.ZjPlayAudioService;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ZjCityRadioDetailActivityTest {

    /** 城市广播详情: 频道名和介绍来自后端, 打开就开始播放频道的直播流; 播放键暂停/继续. */
    @Test
    public void showsChannelAndPlaysIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ZjPlayAudioService service = Robolectric.buildService(ZjPlayAudioService.class).create().get();
        Intent bind = new Intent(app, ZjPlayAudioService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, ZjPlayAudioService.class), service.onBind(bind));
        String url = "http://media.example/live/21.m3u8";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(3600000, 0));

        Intent intent = new Intent();
        intent.putExtra("chId", "21");
        ZjCityRadioDetailActivity activity = Screens.start(ZjCityRadioDetailActivity.class, intent);
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("金陵之声"));
        assertTrue(texts, texts.contains("城市广播精选频道，全天候陪伴"));
        assertEquals(url, ZjRadioPlayManager.getInstance().getPlayingUrl());
        assertTrue("没在播放", ZjRadioPlayManager.getInstance().isPlayIng());

        // 正在播这个频道时, 播放键暂停它, 再点继续
        ZjViews.click(activity.findViewById(R.id.iv_play));
        Screens.settle();
        assertFalse(ZjRadioPlayManager.getInstance().isPlayIng());
        ZjViews.click(activity.findViewById(R.id.iv_play));
        Screens.settle();
        assertTrue(ZjRadioPlayManager.getInstance().isPlayIng());
        assertEquals(url, ZjRadioPlayManager.getInstance().getPlayingUrl());
        ZjRadioPlayManager.getInstance().stop();
    }
}
