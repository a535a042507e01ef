package com.evmetro.znj.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.login.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class CommunityActivityTest {

    @Before
    public void signedOut() {
        LoginManager.clearAll();
    }

    /** 版块页 (要求的标签) 列出全部吧; 切到热门列出热帖. */
    @Test
    public void opensOnTheRequestedForumTabAndShowsHotPosts() throws Exception {
        CommunityActivity activity = Screens.start(CommunityActivity.class, new Intent().putExtra("tabIndex", 1));
        String texts = Screens.texts(activity);
        for (String title : new String[]{"社区", "热门", "版块", "关注"}) {
            assertTrue(title, texts.contains(title));
        }
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(texts, texts.contains("本地生活\n吃喝玩乐都在这里\n主题 36  今日 4\n摄影吧\n随手拍下城市的四季\n主题 58  今日 7"));
        pager.setCurrentItem(0);
        Screens.settle();
        texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("年宵花市攻略") && texts.contains("雪后古城墙随手拍\n清晨的城墙最安静"));
    }

    @Test
    public void followTabAsksAGuestToSignIn() throws Exception {
        // 读手机状态的权限已给: 一键登录 (替身拒绝) 之后落到手机号登录页
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        CommunityActivity activity = Screens.start(CommunityActivity.class, new Intent().putExtra("tabIndex", 0));
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        Screens.settle();
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
