/*
 * Opens MyPageActivity for a given user id while logged in as 10086 and checks the community part
 * of the page. For another user it lists two posts, opens one in ForumDetailActivity, and shows an
 * empty-state message after switching to replies. For the user's own page it checks the full
 * header, including the edit-profile entry, and the reply list.
 */
package com.evmetro.znj.mine.mainpage.ui;

import static com.evmetro.znj.mine.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.community.forum.ForumDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MyPageCommunityPostFragmentTest {

    /** 已登录 (uid 10086) 打开 uid 的主页. */
    private MyPageActivity open(int uid) throws Exception {
        // The login uid is always 10086, so passing 10086 opens the user's own page and any other
        // uid opens someone else's.
        SharedPreferenceManager.instance().setUid(10086);
        return Screens.start(MyPageActivity.class, new Intent().putExtra("key_user_id", uid));
    }

    /** 别人的主页 (NavigationUtil.toUserMainPage, key_user_id): 帖子列表 (users/posts type 1) 点开帖子; 回复为空时显示 "TA..." */
    @Test
    public void showsPostsOpensPostAndEmptyReplies() throws Exception {
        MyPageActivity activity = open(20001);
        String texts = Screens.texts(activity);
        // The tab titles carry counts: two posts and zero replies for this user.
        assertTrue(texts, texts.contains("帖子(2)"));
        assertTrue(texts, texts.contains("回复(0)"));
        assertTrue(texts, texts.contains("断桥残雪拍摄攻略"));
        RecyclerView posts = ((PullToRefreshRecyclerView) activity.findViewById(R.id.my_page_post_recycler)).getRefreshableView();
        assertEquals(2, posts.getAdapter().getItemCount());

        posts.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ForumDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The post id travels as the forum_post_id extra.
        assertEquals(9001, detail.getIntExtra("forum_post_id", 0));

        click(activity.findViewById(R.id.my_page_community_reply));
        Screens.settle();
        texts = Screens.texts(activity);
        // Switching to the empty reply tab replaces the post rows, so the post title must be gone.
        assertTrue(texts, texts.contains("TA还没有发布过动态"));
        assertFalse(texts, texts.contains("断桥残雪拍摄攻略"));
    }

    /** 我的页 (我的 tab 点头像: key_user_id 为自己): 自己的资料和编辑入口, 帖子数 (我的话题里发起的); 回复是我评论过的帖子和我的评论 */
    @Test
    public void ownPageShowsOwnHeaderAndPosts() throws Exception {
        MyPageActivity activity = open(10086);
        String texts = Screens.texts(activity);
        // The whole header is matched as one newline-joined run, so the order of name, level,
        // counts, edit entry, motto and tab titles matters.
        assertTrue(texts, texts.contains("城市听友\nLV3\n关注 21\n粉丝 21\n编辑资料\n爱听广播的本地人\n社区\n帖子(21)\n回复(21)"));
        click(activity.findViewById(R.id.my_page_community_reply));
        // A reply row shows the post title followed by the user's comment on it.
        assertTrue(Screens.texts(activity).contains("\n断桥残雪拍摄攻略\n周末去试试，谢谢分享\n"));
    }
}
