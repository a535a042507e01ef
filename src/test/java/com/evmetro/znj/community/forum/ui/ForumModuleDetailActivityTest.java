package com.evmetro.znj.community.forum.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.community.forum.ForumDetailActivity;
import com.evmetro.znj.community.forum.post.EditPostActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.union.TestViews;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** 吧 (版块) 首页: 吧信息、置顶帖、帖子列表; 关注 (成功后页面重新取吧信息), 发帖. */
@RunWith(RobolectricTestRunner.class)
public class ForumModuleDetailActivityTest {

    private ForumModuleDetailActivity open() throws Exception {
        LoginManager.saveLoginUser(new Gson().fromJson("{\"uid\":10086}", UserInfo.class));
        return Screens.start(ForumModuleDetailActivity.class, new Intent().putExtra("intent_key_forum_id", "12"));
    }

    @Test
    public void showsForumTopPostAndPosts() throws Exception {
        ForumModuleDetailActivity activity = open();
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("本地生活\n") && texts.contains("主题 36") && texts.contains("今日 4"));
        assertTrue(texts.contains("本版规则"));
        assertTrue(texts.contains("花友阿梅"));
        ((View) TestViews.text(activity.getWindow().getDecorView(), "本版规则").getParent()).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ForumDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(8800, next.getIntExtra("forum_post_id", 0));
        texts = Screens.texts(Screens.start(ForumDetailActivity.class, next));
        assertTrue(texts, texts.contains("本版规则\n版主\n"));
        TestViews.clickItem(activity.getWindow().getDecorView(), "花市停车哪里方便");
        texts = Screens.texts(Screens.start(ForumDetailActivity.class, Shadows.shadowOf(activity).getNextStartedActivity()));
        assertTrue(texts, texts.contains("花市停车哪里方便\n老李\n") && texts.contains("江滨公园北门有地下停车场"));
    }

    @Test
    public void followAndPostInTheForum() throws Exception {
        ForumModuleDetailActivity activity = open();
        TestViews.click(activity.findViewById(R.id.forum_follow_container));
        Screens.settle();
        assertTrue(ShadowToast.showedToast("关注成功"));
        TestViews.click(activity.findViewById(R.id.rel_post_new_forum));
        Screens.settle();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(EditPostActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("forum_post_id"));
        assertEquals("本地生活", next.getStringExtra("key_forum_name"));
    }
}
