/*
 * Tests the post detail screen against fixed posts: 8801 has no send button, 8802 accepts replies,
 * and 8811 is opened as its moderator. The helpers log in a fixed user and open a post, type and
 * send a reply, and flip the comment sort. Each helper settles afterwards so the backend answer is
 * applied before the next check.
 */
package com.evmetro.znj.community.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.union.TestViews;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.ui.fragment.NewsFragmentTest;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 帖子详情 (ForumDetailActivity 里的 ForumDetailFragment): 帖子和评论, 回帖. */
@RunWith(RobolectricTestRunner.class)
public class ForumDetailFragmentTest {

    private ForumDetailActivity open(int postId) throws Exception {
        // Saves user 10086 as the logged-in user before the screen starts, so every post is opened
        // as that user.
        LoginManager.saveLoginUser(new Gson().fromJson("{\"uid\":10086}", UserInfo.class));
        return Screens.start(ForumDetailActivity.class, new Intent().putExtra("forum_post_id", postId));
    }

    private void reply(ForumDetailActivity activity, String text) throws Exception {
        ((EditText) activity.findViewById(R.id.topic_et_reply)).setText(text);
        TestViews.click(activity.findViewById(R.id.send_msg));
        Screens.settle();
    }

    /** 仅限版主回复的帖子 (canReply 1): 没有发送按钮. */
    @Test
    public void showsPostWithItsComments() throws Exception {
        ForumDetailActivity activity = open(8801);
        String texts = Screens.texts(activity);
        // The newlines require the title and the author's name to be adjacent texts on the page.
        assertTrue(texts, texts.contains("年宵花市攻略\n花友阿梅\n"));
        assertTrue(texts.contains("谢谢分享，周末去看看") && texts.contains("江滨公园停车难"));
        assertEquals(View.GONE, activity.findViewById(R.id.send_msg).getVisibility());
    }

    /** 点星收藏帖子 (collect/add 答回收藏 id): 提示收藏成功. */
    @Test
    public void starCollectsThePost() throws Exception {
        ForumDetailActivity activity = open(8800);
        TestViews.click(activity.findViewById(R.id.toolbar_right));
        Screens.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }

    /** 点评论排序 (正序 / 倒序) */
    private void toggleSort(ForumDetailActivity activity, String label) throws Exception {
        // Clicks the label currently shown. Clicking 正序 switches to descending order, after which
        // the label reads 倒序, and clicking that switches back.
        TestViews.text(activity.getWindow().getDecorView(), label).performClick();
        Screens.settle();
    }

    /**
     * 可回复的帖子: 空回复被拒; 连发三条, 每条只列一次, 依次是 2楼、3楼、4楼; 上拉加载更多不再列出它们,
     * 下拉重读帖子详情 (带评论) 也一样.
     */
    @Test
    public void repliesInARowAreListedOnceInOrder() throws Exception {
        ForumDetailActivity activity = open(8802);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.send_msg).getVisibility());
        // Input made only of spaces is refused with the empty-content toast.
        reply(activity, "   ");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        String[] lines = {"2楼", "北门停车场晚上也开", "3楼", "周末记得早点去", "4楼", "地铁二号线直达"};
        // Sends only the odd entries, which are the contents. The even entries are the floor
        // labels each reply is expected under, so i = 1 sends the first reply, which becomes floor
        // 2.
        for (int i = 1; i < lines.length; i += 2) {
            reply(activity, lines[i]);
            assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        }
        TestViews.listedOnceInOrder(Screens.texts(activity), lines);
        // A negative pull asks for more and finds no further page. The positive pull afterwards
        // refreshes the whole detail, and neither may repeat or drop the replies.
        TestViews.pull(activity.findViewById(R.id.recycler_view), -600);
        assertEquals(activity.getString(R.string.toast_no_more_data), ShadowToast.getTextOfLatestToast());
        TestViews.listedOnceInOrder(Screens.texts(activity), lines);
        TestViews.pull(activity.findViewById(R.id.recycler_view), 600);
        TestViews.listedOnceInOrder(Screens.texts(activity), lines);
    }

    /** 倒序: 最新的评论在前, 刚发的排第一; 点回正序. */
    @Test
    public void descendingOrderListsNewestFirst() throws Exception {
        ForumDetailActivity activity = open(8801);
        // On post 8801 the sort label moves to the top, and the later comment now comes before the
        // earlier one.
        toggleSort(activity, "正序");
        TestViews.listedOnceInOrder(Screens.texts(activity), "倒序", "江滨公园停车难", "谢谢分享，周末去看看");
        toggleSort(activity, "倒序");
        activity = open(8802);
        toggleSort(activity, "正序");
        // A reply sent while in descending order is listed first, ahead of the existing comment.
        reply(activity, "南门也能停");
        TestViews.listedOnceInOrder(Screens.texts(activity), "倒序", "南门也能停", "江滨公园北门有地下停车场");
        toggleSort(activity, "倒序");
    }

    /** 版主 (帖子答 isManager 1) 在仅限版主回复的帖子里: 回帖后重读帖子详情列出它; 设为精华, 再打开仍是精华. */
    @Test
    public void managerRepliesAndSetsRecommended() throws Exception {
        ForumDetailActivity activity = open(8811);
        reply(activity, "城墙东段的光线最好");
        TestViews.listedOnceInOrder(Screens.texts(activity), "雪后古城墙随手拍", "1楼", "城墙东段的光线最好");
        TestViews.text(activity.getWindow().getDecorView(), "设为精华").performClick();
        Screens.settle();
        // A freshly opened page shows 取消精华, so the recommended state was kept by the backend and
        // not only on screen.
        String texts = Screens.texts(open(8811));
        assertTrue(texts, texts.contains("取消精华") && texts.contains("城墙东段的光线最好"));
    }

    /** 回复一条评论 (type 2 带 commentId): 再打开帖子, 回复列在那条评论下. */
    @Test
    public void replyToACommentIsKeptUnderIt() throws Exception {
        ForumDetailActivity activity = open(8802);
        // Finds the list row holding this comment and taps that row's own reply button, so the
        // next send goes to that comment.
        NewsFragmentTest.itemWithText(activity.findViewById(R.id.recycler_view), "江滨公园北门有地下停车场")
                .findViewById(R.id.forum_comment_reply).performClick();
        reply(activity, "北门停车场周末收费吗");
        TestViews.listedOnceInOrder(Screens.texts(open(8802)), "江滨公园北门有地下停车场", "北门停车场周末收费吗");
    }

    /** 表情面板的删除键删掉最后一个字; 匿名回复一条评论, 列在评论下的名字打码 (城***友), 不是昵称. */
    @Test
    public void emojiDeleteAndAnonymousReply() throws Exception {
        ForumDetailActivity activity = open(8802);
        EditText input = activity.findViewById(R.id.topic_et_reply);
        input.setText("北门停车");
        // Puts the cursor after the fourth character so the delete key has a character before it
        // to remove.
        input.setSelection(4);
        TestViews.click(activity.findViewById(R.id.icon_forum_post_emjo));
        GridView faces = TestViews.first(activity.findViewById(R.id.fl_container), GridView.class);
        // The last cell of the emoji grid is the delete key. It removes one character, which
        // leaves 北门停.
        faces.performItemClick(null, faces.getCount() - 1, faces.getCount() - 1);
        assertEquals("北门停", input.getText().toString());

        NewsFragmentTest.itemWithText(activity.findViewById(R.id.recycler_view), "江滨公园北门有地下停车场")
                .findViewById(R.id.forum_comment_reply).performClick();
        // Anonymous mode is switched on before sending, so the reply shows a masked name rather
        // than the user's nickname.
        TestViews.click(activity.findViewById(R.id.btn_anonymous));
        reply(activity, "周末收费吗");
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("城***友") && !texts.contains("城市听友"));
    }

    /** 页面重建 (如旋转屏幕): 恢复的帖子详情和它的表情面板都只有一份. */
    @Test
    public void recreatedPageKeepsOneDetail() throws Exception {
        LoginManager.saveLoginUser(new Gson().fromJson("{\"uid\":10086}", UserInfo.class));
        Screens.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumDetailActivity.class).putExtra("forum_post_id", 8801);
        // Built through an ActivityController rather than Screens.start so that the test can call
        // recreate on it.
        ActivityController<ForumDetailActivity> controller = Robolectric.buildActivity(ForumDetailActivity.class, intent).setup();
        Screens.settle();
        controller.recreate();
        Screens.settle();
        // Each container must hold exactly one child after recreation, so neither the restored
        // detail nor the emoji panel is added twice.
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.forum_detail_container)).getChildCount());
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.fl_container)).getChildCount());
    }
}
