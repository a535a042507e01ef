/*
 * Tests the short-video detail screen. open starts it for video 500 with a fromPage value, and
 * openReplies clicks the more link under the first comment and returns the intent that the click
 * started. Both helpers are public so the replies test can reuse them. The tests check a video's
 * text and comments, that another id shows only its own, and that a posted comment moves with the
 * sort order. They also check that a comment plus a reply add two to the header count for both
 * fromPage values.
 */
package com.evmetro.znj.radio.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evmetro.znj.R;
import com.evmetro.znj.union.TestViews;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.fragment.NewsFragmentTest;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.zjfm.ZjViews;
import com.evmetro.znj.zjfm.radio.ZjRadioStationActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoDetailActivityTest {

    /**
     * Public entry point used by other tests; it always opens with fromPage 0.
     */
    public static ShortVideoDetailActivity open() throws Exception {
        return open(0);
    }

    /** 短视频 500 的详情: fromPage 0 是 gdmm 的, 1 是跨区短视频 (union) */
    private static ShortVideoDetailActivity open(int fromPage) throws Exception {
        return Screens.start(ShortVideoDetailActivity.class,
                new Intent().putExtra("videoId", "500").putExtra("fromPage", fromPage));
    }

    /** 第一条评论 (有 3 条回复, 列表里显示 2 条) 的 "更多回复". */
    public static Intent openReplies(ShortVideoDetailActivity activity) {
        // The row is found by the comment's text under the content root, and that row's own more
        // link is clicked, so a more link on another row is never used.
        NewsFragmentTest.itemWithText(activity.findViewById(android.R.id.content), "节目很精彩[赞]")
                .findViewById(R.id.tv_more).performClick();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheVideoAndItsCommentsAndOpensAllReplies() throws Exception {
        ShortVideoDetailActivity activity = open();
        String texts = Screens.texts(activity);
        for (String text : new String[]{"老城墙下的清晨", "来源：融媒体中心", "全部评论  (2)", "节目很精彩[赞]",
                "每天都在听", "我也在现场", "拍得真好"}) {
            assertTrue(text, texts.contains(text));
        }
        Intent next = openReplies(activity);
        assertEquals(CommtentReplysActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("500", next.getStringExtra("videoId"));
        // The whole comment is passed along as a Serializable, not just its id.
        assertEquals("9001", ((NewsCommentItem) next.getSerializableExtra("NewsCommentItem")).getCommentId());
    }

    /** 列表里的第二条 (501) 打开的是它自己和它自己的评论. */
    @Test
    public void secondVideoShowsItselfAndItsOwnComments() throws Exception {
        String texts = Screens.texts(Screens.start(ShortVideoDetailActivity.class,
                new Intent().putExtra("videoId", "501").putExtra("fromPage", 0)));
        for (String text : new String[]{"夜市小吃一条街", "全部评论  (2)", "看饿了", "第三家的臭豆腐最地道"}) {
            assertTrue(text, texts.contains(text));
        }
        assertTrue(texts, !texts.contains("老城墙下的清晨") && !texts.contains("节目很精彩[赞]"));
    }

    /** 登录后发一条评论: 重读的评论里它在最前 (默认倒序, 新的在上); 改成正序后最早的在前, 它在最后. */
    @Test
    public void sentCommentIsListedInTheChosenOrder() throws Exception {
        ZjRadioStationActivityTest.login();
        ShortVideoDetailActivity activity = open();
        ZjRadioStationActivityTest.send(activity.findViewById(R.id.layout_bottom), "城墙根下遛弯正好");
        TestViews.listedOnceInOrder(Screens.texts(activity), "城墙根下遛弯正好", "每天都在听", "节目很精彩[赞]");

        ZjViews.click(activity.findViewById(R.id.tv_sort));
        // The sort control opens a popup and "正序" is picked from it, and the texts are then read
        // again.
        ZjViews.clickInPopup("正序");
        TestViews.listedOnceInOrder(Screens.texts(activity), "节目很精彩[赞]", "每天都在听", "城墙根下遛弯正好");
    }

    /**
     * 发一条评论, 再回复一条评论 (gdmm 的和跨区的短视频): 重新打开后头部的评论数加二, 回复列在它的评论下;
     * gdmm 的全部回复页也列出它.
     */
    @Test
    public void commentAndReplyAreKeptAndCounted() throws Exception {
        ZjRadioStationActivityTest.login();
        // parents[i] is the comment that gets the reply when fromPage is i: index 0 for the gdmm
        // video and 1 for the cross-region one.
        String[] parents = {"节目很精彩[赞]", "晨练的大爷好精神"};
        for (int fromPage = 0; fromPage < 2; fromPage++) {
            ShortVideoDetailActivity activity = open(fromPage);
            // The fromPage suffix keeps the two passes apart, for example "城墙边的早点摊0" on the first
            // pass and "城墙边的早点摊1" on the second.
            ZjRadioStationActivityTest.send(activity.findViewById(R.id.layout_bottom), "城墙边的早点摊" + fromPage);
            NewsFragmentTest.itemWithText(activity.findViewById(android.R.id.content), parents[fromPage])
                    .findViewById(R.id.layout_reply).performClick();
            ZjRadioStationActivityTest.send(activity.findViewById(R.id.layout_bottom), "我也天天去" + fromPage);
            String texts = Screens.texts(open(fromPage));
            // The count starts at two comments, and one new comment plus one reply make four: 2 +
            // 1 + 1.
            assertTrue(texts, texts.contains("全部评论  (4)") && texts.contains("城墙边的早点摊" + fromPage));
            TestViews.listedOnceInOrder(texts, parents[fromPage], "我也天天去" + fromPage);
        }
        // Only fromPage 0 is checked on the replies screen, where the new reply sits between the
        // parent and the existing reply.
        String replies = Screens.texts(Screens.start(CommtentReplysActivity.class, openReplies(open())));
        TestViews.listedOnceInOrder(replies, "节目很精彩[赞]", "我也天天去0", "同感");
    }
}
