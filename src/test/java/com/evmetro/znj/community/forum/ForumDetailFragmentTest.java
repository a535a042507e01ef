package com.evmetro.znj.community.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.union.TestViews;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 帖子详情 (ForumDetailActivity 里的 ForumDetailFragment): 帖子和评论, 回帖. */
@RunWith(RobolectricTestRunner.class)
public class ForumDetailFragmentTest {

    private ForumDetailActivity open(int postId) throws Exception {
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

    /** 可回复的帖子: 空回复被拒; 回复成功后提示, 送去的评论接到列表里; 再回一条也接上. */
    @Test
    public void replyIsCheckedSentAndListed() throws Exception {
        ForumDetailActivity activity = open(8802);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.send_msg).getVisibility());
        reply(activity, "   ");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        reply(activity, "北门停车场晚上也开");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("北门停车场晚上也开"));
        reply(activity, "周末记得早点去");
        texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("周末记得早点去") && texts.contains("北门停车场晚上也开"));
    }
}
