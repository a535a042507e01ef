/*
 * Opens the live video detail for program 301 and checks its title, a commenter and comments. It
 * then checks that pulling the comment list up loads the next, older page of comments.
 */
package com.evmetro.znj.broadcast.vdetail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.union.TestViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class VDetailFragmentTest {

    @Test
    public void liveDetailShowsTheProgramAndItsMessages() throws Exception {
        // NavigationUtil.toVideoLiveDetail(activity, programId) -> VDetailActivity.actionStart
        VDetailActivity activity = Screens.start(VDetailActivity.class, new Intent().putExtra("intent_key_string", "301"));
        String texts = Screens.texts(activity);
        for (String text : new String[]{"城市夜话直播间", "老街坊", "节目很精彩[赞]", "每天都在听"}) {
            assertTrue(text, texts.contains(text));
        }
    }

    /**
     * 评论多于一页 (每页 20 条, 新的在前): 用户上拉评论列表, 载入更早的评论.
     * 640dp 高的手机: 默认的 470dp 屏幕在播放器下面留给评论列表的高度不到一条评论.
     */
    @Test
    @Config(qualifiers = "h640dp")
    public void pullUpLoadsEarlierComments() throws Exception {
        VDetailActivity activity = Screens.start(VDetailActivity.class, new Intent().putExtra("intent_key_string", "301"));
        String texts = Screens.texts(activity);
        // Only the newest page is shown at first: the latest comment is there, and the earliest
        // one is not.
        assertTrue(texts, texts.contains("主持人声音好温柔"));
        assertFalse(texts, texts.contains("来了来了，占个前排"));

        // A negative distance pulls the list up. Afterwards all three comments appear once each,
        // newest first, so the older page is appended below without repeating the first page.
        TestViews.pull(activity.findViewById(R.id.live_detail_pull_refresh_layout), -600);
        TestViews.listedOnceInOrder(Screens.texts(activity), "每天都在听", "主持人声音好温柔", "来了来了，占个前排");
    }
}
