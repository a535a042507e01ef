/*
 * Opens the player as a user would: it taps the second card's image in the list, then starts
 * ShortVideoPlayActivity with the Intent that tap recorded. It checks that the page showing that
 * title holds an IjkVideoView, which plays once the mobile-network prompt is confirmed.
 */
package com.evmetro.znj.radio.shortvideo;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.CommunityActivity;
import com.evmetro.znj.main.ui.fragment.BroadcastFragmentTest;
import com.evmetro.znj.main.ui.fragment.NewsFragmentTest;
import com.evmetro.znj.zjfm.ZjViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoPlayActivityTest {

    /** 从列表点第二条短视频打开播放页: 一打开就在它那一页播放它. */
    @Test
    public void playerPlaysTheChosenVideoWhenItOpens() throws Exception {
        CommunityActivity host = BroadcastFragmentTest.host("短视频");
        NewsFragmentTest.itemWithText(host.findViewById(R.id.online_video_ptr), "夜市小吃一条街")
                .findViewById(R.id.online_video_image).performClick();
        Intent play = Shadows.shadowOf(host).getNextStartedActivity();
        ShortVideoPlayActivity activity = Screens.start(ShortVideoPlayActivity.class, play);
        // Searching the whole decor view for the title finds the pager page for the chosen video,
        // so the test fails if the player opened on another page.
        View page = NewsFragmentTest.itemWithText(activity.getWindow().getDecorView(), "夜市小吃一条街");
        // The player must be the first child of that page's container; the assertion message
        // prints whatever view was found there instead.
        View player = ((ViewGroup) page.findViewById(R.id.container)).getChildAt(0);
        assertTrue(String.valueOf(player), player instanceof IjkVideoView);
        // 移动网络下先问, 点 "继续播放" 才播
        ZjViews.find(player, "继续播放").performClick();
        // isPlaying is read only after the prompt is confirmed, because before that the player has
        // not started.
        assertTrue(((IjkVideoView) player).isPlaying());
    }
}
