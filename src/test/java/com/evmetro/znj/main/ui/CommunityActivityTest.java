/*
 * Checks the community screen's three tabs (hot, forums and followed), filled from backend-stub
 * data. The "tabIndex" extra chooses the first tab. page() reaches a tab's fragment view through
 * the ViewPager adapter. followedForums is public and static so other tests can read the followed
 * list. A guest who opens the followed tab is sent to login.
 */
package com.evmetro.znj.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.union.TestViews;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommunityActivityTest {

    @Before
    public void signedOut() {
        LoginManager.clearAll();
    }

    /** 版块页 (要求的标签) 列出全部吧; 切到热门列出热帖. */
    @Test
    public void opensOnTheRequestedForumTabAndShowsHotPosts() throws Exception {
        // tabIndex 1 opens the forum tab, which the pager position assertion confirms.
        CommunityActivity activity = Screens.start(CommunityActivity.class, new Intent().putExtra("tabIndex", 1));
        String texts = Screens.texts(activity);
        for (String title : new String[]{"社区", "热门", "版块", "关注"}) {
            assertTrue(title, texts.contains(title));
        }
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        // The block joined by newlines checks two forums in this order, each with its description
        // and its topic and today counts.
        assertTrue(texts, texts.contains("本地生活\n吃喝玩乐都在这里\n主题 36  今日 4\n摄影吧\n随手拍下城市的四季\n主题 58  今日 7"));
        pager.setCurrentItem(0);
        Screens.settle();
        texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("年宵花市攻略") && texts.contains("雪后古城墙随手拍\n清晨的城墙最安静"));
        // Pulling the hot list up by 600 asks for more; the stub has none, so a toast shows and
        // the texts stay the same.
        TestViews.pull(page(activity, 0).findViewById(R.id.pull_to_recycler_view), -600);
        assertEquals(activity.getString(R.string.toast_no_more_data), ShadowToast.getTextOfLatestToast());
        assertEquals(texts, Screens.texts(activity));
    }

    /** 已登录: 关注标签列出我关注的吧. */
    @Test
    public void followTabListsTheFollowedForums() throws Exception {
        // A uid alone is enough for the followed tab to load as signed in.
        LoginManager.saveLoginUser(new Gson().fromJson("{\"uid\":10086}", UserInfo.class));
        String texts = followedForums();
        assertTrue(texts, texts.contains("摄影吧\n随手拍下城市的四季\n主题 58  今日 7"));
        assertFalse(texts, texts.contains("本地生活"));
    }

    /** 社区页 (关注标签) 上「我关注的吧」的文字 */
    public static String followedForums() throws Exception {
        // Starts a new community screen on tab 2 and returns only that page's texts.
        return Screens.texts(page(Screens.start(CommunityActivity.class, new Intent().putExtra("tabIndex", 2)), 2));
    }

    /** 社区页第 position 个标签页的视图 (0 热门, 1 版块, 2 关注) */
    private static View page(CommunityActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Relies on getItem returning the fragment the pager already shows, because a new,
        // unattached instance would have no view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    @Test
    public void followTabAsksAGuestToSignIn() throws Exception {
        // 读手机状态的权限已给: 一键登录 (替身拒绝) 之后落到手机号登录页
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // It starts on tab 0 and then moves to tab 2, so the guest check runs when the followed
        // tab is selected.
        CommunityActivity activity = Screens.start(CommunityActivity.class, new Intent().putExtra("tabIndex", 0));
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        Screens.settle();
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
