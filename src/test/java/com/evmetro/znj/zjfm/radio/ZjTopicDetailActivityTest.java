package com.evmetro.znj.zjfm.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evmetro.znj.Screens;
import com.evmetro.znj.zjfm.ZjViews;
import com.evmetro.znj.zjfm.bean.radio.ZjForumPost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZjTopicDetailActivityTest {

    /** 话题详情: 电台的话题页签经 ZjTopicDetailActivity.start(context, bcId, topicId) 打开, 每个话题是它自己的 */
    @Test
    public void showsTopicWithPostsAndOpensAPost() throws Exception {
        View station = Screens.start(ZjRadioStationActivity.class,
                new Intent().putExtra("bcId", "11").putExtra("playId", "")).getWindow().getDecorView();
        ZjRadioStationActivityTest.tab(station, "话题");
        ZjViews.clickRow(station, "#你家附近哪条路最堵#");
        ZjTopicDetailActivity activity = Screens.start(ZjTopicDetailActivity.class, ZjViews.nextStarted());
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("你家附近哪条路最堵"));
        assertTrue(texts, texts.contains("已有88人查看话题"));
        assertTrue(texts, texts.contains("今天的路况播报很及时"));
        assertTrue(texts, texts.contains("想点一首老歌"));

        ZjViews.clickRow(activity.getWindow().getDecorView(), "今天的路况播报很及时");
        Intent next = ZjViews.nextStarted();
        assertEquals(ZjInteractDetailActivity.class.getName(), next.getComponent().getClassName());
        ZjForumPost post = (ZjForumPost) next.getSerializableExtra("ZjForumPost");
        assertEquals("41", post.getItemPostId());
        assertEquals("2", post.getItemContentType());
        assertEquals("1", next.getStringExtra("commentStatus"));

        ZjViews.clickRow(station, "#上班路上听什么#");
        texts = Screens.texts(Screens.start(ZjTopicDetailActivity.class, ZjViews.nextStarted()));
        assertTrue(texts, texts.contains("上班路上听什么"));
        assertTrue(texts, texts.contains("已有46人查看话题"));
        assertTrue(texts, !texts.contains("你家附近哪条路最堵"));
    }
}
