/*
 * Checks the short-video tab hosted in CommunityActivity. Its cards show their source and titles,
 * the two tap targets on a card start different screens, and a category page with no videos shows
 * the empty text. clickFirstVideo is reused by other tests: it finds the first card by its title,
 * taps one of that card's child views and returns the Intent Robolectric recorded for the screen
 * it tried to start.
 */
package com.evmetro.znj.radio.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.CommunityActivity;
import com.evmetro.znj.main.ui.fragment.BroadcastFragmentTest;
import com.evmetro.znj.main.ui.fragment.NewsFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoItemFragmentTest {

    /** 短视频标签里第一类 (城事, catId 1) 的第一条. */
    static Intent clickFirstVideo(CommunityActivity activity, int viewId) {
        // Matching the card by its exact title rather than its position means a change in list
        // order does not make the test tap the wrong card.
        View item = NewsFragmentTest.itemWithText(activity.findViewById(R.id.online_video_ptr), "老城墙下的清晨");
        // viewId picks the tap target: container_detail opens the detail page and
        // online_video_image opens the player.
        item.findViewById(viewId).performClick();
        // getNextStartedActivity takes the recorded Intent off Robolectric's queue, so each call
        // sees only what this click started, and null if it started nothing.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void videoCardShowsItsDataAndOpensDetailOrPlayer() throws Exception {
        CommunityActivity activity = BroadcastFragmentTest.host("短视频");
        String texts = Screens.texts(activity.findViewById(R.id.online_video_ptr));
        assertTrue(texts.contains("来源：融媒体中心"));
        assertTrue(texts.contains("夜市小吃一条街"));
        Intent detail = clickFirstVideo(activity, R.id.container_detail);
        assertEquals(ShortVideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail Intent carries the video id as a String extra.
        assertEquals("500", detail.getStringExtra("videoId"));
        Intent play = clickFirstVideo(activity, R.id.online_video_image);
        assertEquals(ShortVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the list position, 0 for the first card, plus the category id as a
        // String. The -1 default makes a missing extra fail instead of reading as 0.
        assertEquals(0, play.getIntExtra("index", -1));
        assertEquals("1", play.getStringExtra("catId"));
    }

    @Test
    public void categoryWithoutVideosShowsTheEmptyView() throws Exception {
        CommunityActivity activity = BroadcastFragmentTest.host("短视频");
        // Checking that the empty text is absent first proves it appears only after the page
        // switch, not on the first category.
        assertFalse(Screens.texts(activity).contains("暂无数据"));
        // 第二类 (美食, catId 2) 后端没有视频
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        // Gives the pager's second page time to load its empty list before the screen text is
        // read.
        Screens.settle();
        assertTrue(Screens.texts(activity).contains("暂无数据"));
    }
}
