/*
 * Opens the live detail screen with a live id and checks the title, status, comments and whether
 * the input mask shows. As a signed-in user it sends three comments in a row and checks that each
 * is listed once, newest first. This still holds after pulling up to load older comments. For a
 * live that does not take comments, the input is masked and tapping it shows a toast.
 */
package com.evmetro.znj.union.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.union.TestViews;
import com.evmetro.znj.zjfm.radio.ZjRadioStationActivityTest;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnionLiveDetailActivityTest {

    /**
     * pageType 1 is used in every test here.
     */
    private UnionLiveDetailActivity open(String liveId) throws Exception {
        return Screens.start(UnionLiveDetailActivity.class,
                new Intent().putExtra("liveId", liveId).putExtra("pageType", 1));
    }

    @Test
    public void showsTheLiveAndItsComments() throws Exception {
        UnionLiveDetailActivity activity = open("9401");
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("跨年夜城市直播"));
        assertTrue(texts.contains("未开始"));
        assertTrue(texts.contains("现场好热闹"));
        // A GONE mask means the input can be used for this live.
        assertEquals(View.GONE, activity.findViewById(R.id.view_input_mask).getVisibility());
    }

    /** 连发三条评论: 每条只列一次, 最新的在上; 上拉加载更早的评论不再列出它们. */
    @Test
    public void commentsInARowAreListedOnce() throws Exception {
        // Signing in by saving a user with a uid through LoginManager, before the screen opens.
        LoginManager.saveLoginUser(new Gson().fromJson("{\"uid\":10086}", UserInfo.class));
        UnionLiveDetailActivity activity = open("9401");
        String[] lines = {"倒计时开始了", "烟花在哪个方向", "新年快乐"};
        for (String line : lines) {
            ZjRadioStationActivityTest.send(activity.findViewById(R.id.layout_bottom), line);
        }
        // The expected order is the reverse of sending, followed by the comment that was already
        // there.
        String[] listed = {lines[2], lines[1], lines[0], "现场好热闹"};
        TestViews.listedOnceInOrder(Screens.texts(activity), listed);
        // Dragging up by 600 scrolls to the bottom and loads the next page; the same order must
        // still hold, with no comment listed twice.
        TestViews.pull(activity.findViewById(R.id.pull_to_recycler_view), -600);
        TestViews.listedOnceInOrder(Screens.texts(activity), listed);
    }

    /** 不能评论的直播: 有它自己的评论; 输入框被遮住, 点它提示不能评论. */
    @Test
    public void closedCommentsMaskTheInput() throws Exception {
        UnionLiveDetailActivity activity = open("9402");
        String texts = Screens.texts(activity);
        // Live 9402 shows its own comment and none of 9401's.
        assertTrue(texts, texts.contains("庙会的舞龙什么时候开始") && !texts.contains("现场好热闹"));
        View mask = activity.findViewById(R.id.view_input_mask);
        assertEquals(View.VISIBLE, mask.getVisibility());
        // The mask takes the tap in place of the input; TestViews.click makes sure debouncing does
        // not drop it.
        TestViews.click(mask);
        Screens.settle();
        // The toast must be the comments-unavailable string resource.
        assertEquals(activity.getString(R.string.zjfm_comment_unable), ShadowToast.getTextOfLatestToast());
    }
}
