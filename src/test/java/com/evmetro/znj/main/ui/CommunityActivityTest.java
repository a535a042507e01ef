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

    @Test
    public void opensOnTheRequestedForumTab() throws Exception {
        CommunityActivity activity = Screens.start(CommunityActivity.class, new Intent().putExtra("tabIndex", 1));
        String texts = Screens.texts(activity);
        for (String title : new String[]{"社区", "热门", "版块", "关注"}) {
            assertTrue(title, texts.contains(title));
        }
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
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
