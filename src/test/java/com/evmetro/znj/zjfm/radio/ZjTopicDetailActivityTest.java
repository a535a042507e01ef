/*
 * Robolectric tests that open the topic detail screen from three places and check which topic,
 * view count and posts it shows: a station's topic tab, the hot-topic list behind the main
 * screen's topic strip, and a topic after posting to it. Each step clicks a row by its visible
 * text with ZjViews, then starts the Intent that ZjViews.nextStarted reports, so every click must
 * be followed by that call before the next click. Assertions search the joined screen text from
 * Screens.texts: a topic's own posts must be there, and posts from other lists must be absent.
 */
package com.evmetro.znj.zjfm.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.union.TestViews;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.zjfm.ZjViews;
import com.evmetro.znj.zjfm.bean.radio.ZjForumPost;
import com.evmetro.znj.zjfm.view.StripView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZjTopicDetailActivityTest {

    /** 话题详情: 电台的话题页签经 ZjTopicDetailActivity.start(context, bcId, topicId) 打开, 每个话题是它自己的, 帖子也是 */
    @Test
    public void showsTopicWithPostsAndOpensAPost() throws Exception {
        // Only the station's decor view is kept, because the test clicks rows on it again after it
        // has moved on to the first topic screen.
        View station = Screens.start(ZjRadioStationActivity.class,
                new Intent().putExtra("bcId", "11").putExtra("playId", "")).getWindow().getDecorView();
        // The topic rows exist only after the tab labelled 话题 is selected.
        ZjRadioStationActivityTest.tab(station, "话题");
        ZjViews.clickRow(station, "#你家附近哪条路最堵#");
        ZjTopicDetailActivity activity = Screens.start(ZjTopicDetailActivity.class, ZjViews.nextStarted());
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("你家附近哪条路最堵"));
        assertTrue(texts, texts.contains("已有88人查看话题"));
        assertTrue(texts, texts.contains("中山路口早上堵到桥头"));
        assertTrue(texts, texts.contains("学校门口放学时段最堵"));
        // The negative check makes sure posts that do not belong to this topic stay out of its
        // list.
        assertTrue(texts, !texts.contains("今天的路况播报很及时"));

        ZjViews.clickRow(activity.getWindow().getDecorView(), "中山路口早上堵到桥头");
        Intent next = ZjViews.nextStarted();
        assertEquals(ZjInteractDetailActivity.class.getName(), next.getComponent().getClassName());
        // The clicked post travels as a Serializable extra keyed "ZjForumPost", and commentStatus
        // travels as a separate string extra; the row for 中山路口 must carry post id 51, content type
        // "2" and commentStatus "1".
        ZjForumPost post = (ZjForumPost) next.getSerializableExtra("ZjForumPost");
        assertEquals("51", post.getItemPostId());
        assertEquals("2", post.getItemContentType());
        assertEquals("1", next.getStringExtra("commentStatus"));

        // The second topic is opened from the same station view, and the check below makes sure
        // nothing from the first topic carries over into it.
        ZjViews.clickRow(station, "#上班路上听什么#");
        texts = Screens.texts(Screens.start(ZjTopicDetailActivity.class, ZjViews.nextStarted()));
        assertTrue(texts, texts.contains("上班路上听什么"));
        assertTrue(texts, texts.contains("已有46人查看话题"));
        assertTrue(texts, texts.contains("地铁上听你们的早新闻"));
        assertTrue(texts, !texts.contains("你家附近哪条路最堵") && !texts.contains("中山路口早上堵到桥头"));
    }

    /** 电台首页热门话题的更多 (ZjHotTopicActivity): 各电台的话题都在, 点开的话题是它所属电台的, 帖子是它自己的 */
    @Test
    public void hotTopicsListEveryStationsTopics() throws Exception {
        MainActivity main = Screens.start(MainActivity.class);
        // The header layout_top of the topic strip opens the full hot-topic list.
        StripView topics = main.findViewById(R.id.sv_topic);
        ZjViews.click(topics.findViewById(R.id.layout_top));
        ZjHotTopicActivity hot = Screens.start(ZjHotTopicActivity.class, ZjViews.nextStarted());
        String texts = Screens.texts(hot);
        // A topic's title and its view count must sit next to each other in the joined text,
        // separated by a newline.
        assertTrue(texts, texts.contains("#你家附近哪条路最堵#\n已有88人查看话题"));
        assertTrue(texts, texts.contains("#上班路上听什么#") && texts.contains("#睡不着的夜里你在想什么#"));

        // A topic opened from this list must show its own count and posts and no posts from
        // another list.
        ZjViews.clickRow(hot.getWindow().getDecorView(), "#睡不着的夜里你在想什么#");
        texts = Screens.texts(Screens.start(ZjTopicDetailActivity.class, ZjViews.nextStarted()));
        assertTrue(texts, texts.contains("已有120人查看话题"));
        assertTrue(texts, texts.contains("想起老家门口的那棵桂花树"));
        assertTrue(texts, !texts.contains("夜里开车听你们的节目很安心"));
    }

    /** 登录后在电台 11 的互动和话题 31 下各发一帖: 各自重读的帖子里它在最前, 话题里没有电台互动的那帖 */
    @Test
    public void newPostsAreListedFirstInTheirOwnList() throws Exception {
        // The test logs in before either post is sent.
        ZjRadioStationActivityTest.login();
        ZjRadioStationActivity station = Screens.start(ZjRadioStationActivity.class,
                new Intent().putExtra("bcId", "11").putExtra("playId", ""));
        ZjRadioStationActivityTest.send(station.findViewById(R.id.layout_bottom), "夜班下班听你们");
        // listedOnceInOrder requires the new post to appear exactly once and ahead of the older
        // station post.
        TestViews.listedOnceInOrder(Screens.texts(station), "夜班下班听你们", "想点一首老歌");

        ZjRadioStationActivityTest.tab(station.getWindow().getDecorView(), "话题");
        ZjViews.clickRow(station.getWindow().getDecorView(), "#你家附近哪条路最堵#");
        ZjTopicDetailActivity topic = Screens.start(ZjTopicDetailActivity.class, ZjViews.nextStarted());
        // The same send helper works on the topic screen's bottom bar.
        ZjRadioStationActivityTest.send(topic.findViewById(R.id.layout_bottom), "路口新开了早餐店");
        String texts = Screens.texts(topic);
        TestViews.listedOnceInOrder(texts, "路口新开了早餐店", "学校门口放学时段最堵");
        // The post sent to the station's interaction list must not appear under the topic.
        assertTrue(texts, !texts.contains("夜班下班听你们"));
    }
}
