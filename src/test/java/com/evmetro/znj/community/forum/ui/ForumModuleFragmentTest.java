/*
 * Robolectric test for the community screen's forum tab, opened as tab index 1. It logs a user in
 * and posts a new thread from a forum detail screen. It then checks that the forum's topic and
 * today counts on the tab stay as first loaded until a pull-down refresh loads them again.
 */
package com.evmetro.znj.community.forum.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.ui.CommunityActivity;
import com.evmetro.znj.union.TestViews;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** 社区的全部吧 (版块标签) */
@RunWith(RobolectricTestRunner.class)
public class ForumModuleFragmentTest {

    /** 别处发帖之后再下拉: 全部吧重新取 forum/module/list, 显示加一后的主题数和今日数. */
    @Test
    public void pullDownReadsTheForumsAgain() throws Exception {
        // Saved before any screen starts, so every later step runs as user 10086; the JSON holds
        // only the uid.
        LoginManager.saveLoginUser(new Gson().fromJson("{\"uid\":10086}", UserInfo.class));
        View root = Screens.start(CommunityActivity.class, new Intent().putExtra("tabIndex", 1)).getWindow().getDecorView();
        // The forum detail screen is started for forum id 12 while the community screen from the
        // line above stays in place, so both can be checked.
        ForumModuleDetailActivity forum = Screens.start(ForumModuleDetailActivity.class,
                new Intent().putExtra("intent_key_forum_id", "12"));
        TestViews.click(forum.findViewById(R.id.rel_post_new_forum));
        Screens.settle();
        // The post button starts the posting activity, and ForumModuleDetailActivityTest.post
        // drives that started intent to submit a title and a body.
        ForumModuleDetailActivityTest.post(Shadows.shadowOf(forum).getNextStartedActivity(), "老街口的糖水铺重新开张", "还是那碗双皮奶");
        // Before the pull, the tab still shows the counts it loaded at start: 36 topics and 4
        // today.
        assertTrue(Screens.texts(root).contains("吃喝玩乐都在这里\n主题 36  今日 4"));
        TestViews.pull(TestViews.text(root, "吃喝玩乐都在这里"), 600);
        // After a pull of 600, both counts are one higher (37 and 5); the screen texts serve as
        // the failure message.
        assertTrue(Screens.texts(root), Screens.texts(root).contains("吃喝玩乐都在这里\n主题 37  今日 5"));
    }
}
