/*
 * Hosts BroadcastFragment in CommunityActivity's full-screen container, then checks that its tab
 * titles come from backend aliases and that it opens on the named tab. host() is public and static
 * so other tests can reuse it.
 */
package com.evmetro.znj.main.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.CommunityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BroadcastFragmentTest {

    /** 广电页 (无固定宿主) 放进一个应用里的单 Fragment 页面, 像 CommunityActivity 放它的 Fragment 那样. */
    public static CommunityActivity host(String namePosition) throws Exception {
        CommunityActivity activity = Screens.start(CommunityActivity.class, new Intent());
        // replace puts the fragment over the community content; commit is asynchronous, so settle
        // runs before the activity is returned.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content_whole, BroadcastFragment.newInstance(namePosition)).commit();
        Screens.settle();
        return activity;
    }

    @Test
    public void tabsComeFromTheBackendAliasesAndOpenAtTheNamedOne() throws Exception {
        CommunityActivity activity = host("电视");
        String texts = Screens.texts(activity);
        for (String tab : new String[]{"电台", "电视", "直播", "小视频"}) {
            assertTrue(tab, texts.contains(tab));
        }
        // The named tab is the second title, so the pager sits at index 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_fm)).getCurrentItem());
    }
}
