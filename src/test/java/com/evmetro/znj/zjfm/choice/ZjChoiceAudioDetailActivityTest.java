package com.evmetro.znj.zjfm.choice;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evmetro.znj.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZjChoiceAudioDetailActivityTest {

    /** 精选音频详情: 节目名, 播放数, 简介和评论数, 评论列表 (ZjChoiceCommentListFragment) 来自后端. */
    @Test
    public void showsEpisodeAndComments() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("albumId", "301");
        intent.putExtra("episodeId", "3011");
        ZjChoiceAudioDetailActivity activity = Screens.start(ZjChoiceAudioDetailActivity.class, intent);
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("第一集 老街的早晨"));
        assertTrue(texts, texts.contains("1200"));
        assertTrue(texts, texts.contains("城南老街的一天从豆浆开始"));
        assertTrue(texts, texts.contains("( 3 )"));
        assertTrue(texts, texts.contains("豆浆油条的味道一下就回来了"));
        assertTrue(texts, texts.contains("周末去城南走走"));
    }
}
