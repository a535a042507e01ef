/*
 * Drives the community tab of MainActivity. It checks that the navigation titles match the pager's
 * four pages, and that two short videos each open a detail screen with their own content and
 * comments in newest-first order. It also checks that a module event carrying a navigation name
 * switches the pager and that an unknown name changes nothing.
 */
package com.evmetro.znj.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.main.ui.fragment.NewsFragmentTest;
import com.evmetro.znj.radio.shortvideo.ShortVideoDetailActivity;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class UnionFragmentTest {

    /**
     * Fragment position 1 opens MainActivity on the community tab for each test here.
     */
    private MainActivity community() throws Exception {
        return Screens.start(MainActivity.class, new Intent().putExtra("intent_key_fragment_pos", 1));
    }

    @Test
    public void communityTabShowsOnePagePerNaviItem() throws Exception {
        MainActivity activity = community();
        // startsWith requires the four titles to be the first text lines on screen, in the pager's
        // order.
        assertTrue(Screens.texts(activity).startsWith("资讯\n视听\n直播\n短视频\n"));
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
    }

    /** 短视频页点开两条: 详情页 (跨区短视频) 各是自己的标题、简介和评论, 评论默认倒序 (新的在前). */
    @Test
    public void shortVideoPageOpensEachVideosOwnDetail() throws Exception {
        MainActivity activity = community();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(3);
        // Waits for the short-video page to load after the switch to index 3.
        Screens.settle();
        // Each row holds the title, the description, the sort label, the two comments expected in
        // that order, and a comment that must be absent. For example, "看饿了" belongs to the second
        // video, so the first must not show it, and the second must not show the first's
        // "晨练的大爷好精神".
        String[][] videos = {{"老城墙下的清晨", "清晨六点的老城墙根，晨练的人们", "倒序", "城墙根的豆浆摊还在", "晨练的大爷好精神", "看饿了"},
            {"夜市小吃一条街", "夜市里的老字号小吃，一条街吃到底", "倒序", "第三家的臭豆腐最地道", "看饿了", "城墙根的豆浆摊还在"}};
        for (String[] video : videos) {
            NewsFragmentTest.itemWithText(activity.findViewById(R.id.online_video_ptr), video[0])
                    .findViewById(R.id.container_detail).performClick();
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            String texts = Screens.texts(Screens.start(ShortVideoDetailActivity.class, next));
            // copyOf(video, 5) keeps elements 0 to 4, so the absent comment is left out of the
            // order check.
            TestViews.listedOnceInOrder(texts, Arrays.copyOf(video, 5));
            assertFalse(texts, texts.contains(video[5]));
        }
    }

    /** 事件 1119 带导航名: 切到那一页 (别处跳到社区的某个模块). */
    @Test
    public void moduleEventSwitchesToThatPage() throws Exception {
        MainActivity activity = community();
        // This name must select pager index 2, the third navigation title.
        EventBusUtil.postEvent(new EventBean<>(1119, "nav_programLive"));
        Screens.settle();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        // An unknown name leaves the pager where it was, so the index stays 2.
        EventBusUtil.postEvent(new EventBean<>(1119, "nav_unknown"));
        Screens.settle();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
    }
}
