/*
 * Walks the whole posting flow with an attached goods item. From forum 12 the test opens the post
 * editor, opens the goods picker from it, pulls the list up and picks an item, and hands the
 * picker's result back to the editor. It then submits the post, reopens the forum and finds the
 * goods name in the new post's detail. Each screen is started by hand from the intent that the
 * previous screen launched.
 */
package com.evmetro.znj.community.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.community.forum.post.EditPostActivity;
import com.evmetro.znj.community.forum.ui.ForumModuleDetailActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.union.TestViews;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** 发帖页的添加商品: 全部商品分页列出, 选中的一件带回发帖页, 发出的帖子详情显示它的名字. */
@RunWith(RobolectricTestRunner.class)
public class AddGoodsInfoActivityTest {

    @Test
    public void chosenGoodsIsShownOnTheNewPost() throws Exception {
        LoginManager.saveLoginUser(new Gson().fromJson("{\"uid\":10086}", UserInfo.class));
        Intent forumIntent = new Intent().putExtra("intent_key_forum_id", "12");
        ForumModuleDetailActivity forum = Screens.start(ForumModuleDetailActivity.class, forumIntent);
        TestViews.click(forum.findViewById(R.id.rel_post_new_forum));
        Screens.settle();
        EditPostActivity edit = Screens.start(EditPostActivity.class, Shadows.shadowOf(forum).getNextStartedActivity());
        edit.findViewById(R.id.edit_post_goods).performClick();
        Intent next = Shadows.shadowOf(edit).getNextStartedActivity();
        AddGoodsInfoActivity goods = Screens.start(AddGoodsInfoActivity.class, next);
        TestViews.pull(goods.findViewById(R.id.pull_to_recycler_view), -600);
        TestViews.clickItem(goods.getWindow().getDecorView(), "奉化水蜜桃干");
        // The picker's result intent is delivered to the editor against the same intent that
        // launched the picker. The two activities were started separately, and Robolectric does
        // not pass the result between them on its own.
        Shadows.shadowOf(edit).receiveResult(next, Activity.RESULT_OK, Shadows.shadowOf(goods).getResultIntent());
        ((EditText) edit.findViewById(R.id.edit_post_subject)).setText("给老人带的零嘴");
        ((EditText) edit.findViewById(R.id.edit_post_content)).setText("软糯不粘牙");
        edit.findViewById(R.id.edit_post_submit).performClick();
        Screens.settle();
        assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());
        // Reopens the forum with the same intent so that its post list is read again.
        forum = Screens.start(ForumModuleDetailActivity.class, forumIntent);
        TestViews.clickItem(forum.getWindow().getDecorView(), "给老人带的零嘴");
        String texts = Screens.texts(Screens.start(ForumDetailActivity.class, Shadows.shadowOf(forum).getNextStartedActivity()));
        assertTrue(texts, texts.contains("奉化水蜜桃干"));
    }
}
