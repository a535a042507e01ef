package com.evmetro.znj.zjfm.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evmetro.znj.Screens;
import com.evmetro.znj.zjfm.ZjViews;
import com.evmetro.znj.zjfm.bean.radio.ZjForumPost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZjTopicDetailActivityTest {

    /** 话题详情: 电台的话题列表经 ZjTopicDetailActivity.start(context, bcId, topicId) 打开 */
    @Test
    public void showsTopicWithPostsAndOpensAPost() throws Exception {
        Intent intent = new Intent().putExtra("bcId", "11").putExtra("topicId", "31");
        ZjTopicDetailActivity activity = Screens.start(ZjTopicDetailActivity.class, intent);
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
    }
}
