/*
 * Robolectric tests for the comment dialog of the post detail screen, opened by clicking the
 * comment icon and found by the tag "commentDialog". open marks a user as logged in with a
 * non-zero uid, and logout resets it after each test, so a test that skips open starts logged out.
 * Text and sound posts are told apart by the dialog's class name.
 */
package com.evmetro.znj.zjfm.post_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.zjfm.ZjViews;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 帖子详情的评论弹窗: 文字帖是 ZjDlgPostCmtsFragment, 语音帖是 ZjDlgPostCmtsSoundFragment; 没登录先去登录.
 */
@RunWith(RobolectricTestRunner.class)
public class ZjDlgPostCmtsFragmentTest {

    @After
    public void logout() {
        // Uid 0 means logged out here; commentsNeedLogin never sets a uid and relies on it.
        SharedPreferenceManager.instance().setUid(0);
    }

    private static Fragment open(String postId) throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        Intent intent = new Intent();
        intent.putExtra("postId", postId);
        ZjPostDetailActivity activity = Screens.start(ZjPostDetailActivity.class, intent);
        ZjViews.click(activity.findViewById(R.id.iv_comment));
        Screens.settle();
        return activity.getSupportFragmentManager().findFragmentByTag("commentDialog");
    }

    private static String openComments(String postId) throws Exception {
        Fragment dialog = open(postId);
        // The fragment's simple class name goes on the first line, so a test can use startsWith to
        // check which dialog type opened.
        return dialog.getClass().getSimpleName() + "\n" + Screens.texts(dialog.getView());
    }

    /** 在弹窗的评论框里输入并按发送. */
    private static void send(Fragment dialog, String text) throws InterruptedException {
        EditText input = dialog.getView().findViewById(R.id.et_input);
        input.setText(text);
        // The send editor action mimics the keyboard's send key; settling afterwards lets the
        // toast and the refreshed count appear.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Screens.settle();
    }

    /** 空评论和含敏感词的评论不提交, 说明原因; 先审后发的帖子提交成功后提示审核, 评论数加一. */
    @Test
    public void commentRulesAndSend() throws Exception {
        Fragment dialog = open("58");
        // Text made only of spaces is treated as empty.
        send(dialog, "  ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        send(dialog, "谁要代开发票");
        assertEquals("内容包含敏感词“代开发票”，请修改后提交", ShadowToast.getTextOfLatestToast());
        // After both refused sends the count still reads (1), so rejected comments are not
        // counted.
        assertTrue(Screens.texts(dialog.getView()).contains("(1)"));

        send(dialog, "我也堵在这里");
        assertEquals("评论已提交，审核通过后显示", ShadowToast.getTextOfLatestToast());
        // The accepted comment raises the count from (1) to (2) even though it is still waiting
        // for review.
        assertTrue(Screens.texts(dialog.getView()).contains("(2)"));
    }

    @Test
    public void textPostShowsComments() throws Exception {
        String texts = openComments("51");
        assertTrue(texts, texts.startsWith("ZjDlgPostCmtsFragment\n"));
        assertTrue(texts, texts.contains("(1)"));
        assertTrue(texts, texts.contains("绕天目山路吧"));
    }

    @Test
    public void soundPostShowsSoundComments() throws Exception {
        String texts = openComments("57");
        assertTrue(texts, texts.startsWith("ZjDlgPostCmtsSoundFragment\n"));
        assertTrue(texts, texts.contains("(1)"));
        assertTrue(texts, texts.contains("听众大刘"));
    }

    @Test
    public void commentsNeedLogin() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("postId", "51");
        ZjPostDetailActivity activity = Screens.start(ZjPostDetailActivity.class, intent);
        ZjViews.assertGoesToLogin(() -> ZjViews.click(activity.findViewById(R.id.iv_comment)));
    }
}
