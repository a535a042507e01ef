/*
 * Checks the main screen's five-tab bottom bar: the tab it opens on, each tab showing its own
 * fragment while the others are hidden, a tab chosen by an intent extra, and a push intent without
 * a message. TAGS and TABS are parallel arrays indexed by tab position. They give the fragment tag
 * and the type each position must show.
 */
package com.evmetro.znj.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.evmetro.lib.widget.bottombar.BottomBar;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.fragment.LocalLifeFragment;
import com.evmetro.znj.main.ui.fragment.NewsFragment;
import com.evmetro.znj.main.ui.fragment.UserInfoFragment;
import com.evmetro.znj.union.UnionFragment;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.zjfm.ZjfmFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Position i must match TABS[i]; the FM tab uses the tag "BroadcastFragment" but holds a
     * ZjfmFragment.
     */
    private static final String[] TAGS = {"BroadcastFragment", "CommunityFragment", "NewsFragment",
            "LocalLifeFragment", "UserInfoFragment"};
    private static final Class<?>[] TABS = {ZjfmFragment.class, UnionFragment.class, NewsFragment.class,
            LocalLifeFragment.class, UserInfoFragment.class};

    @Test
    public void startsWithFiveTabsAndShowsTheFmTabFromTheBackend() throws Exception {
        MainActivity activity = Screens.start(MainActivity.class);
        BottomBar bar = activity.getBottomBar();
        assertEquals(5, bar.getChildCount());
        // With no extras, the screen opens on TAB_INDEX_FM.
        assertEquals(Constants.TAB_INDEX_FM, bar.getCurrentTabPosition());
        Fragment fm = activity.getSupportFragmentManager().findFragmentByTag(TAGS[Constants.TAB_INDEX_FM]);
        assertTrue(fm instanceof ZjfmFragment);
        // 电台首页的 "一起听" 频率列表来自后端替身的数据
        assertTrue(Screens.texts(fm.getView()).contains("新闻综合广播"));
    }

    @Test
    public void selectingEachTabShowsItsFragmentAndHidesTheOthers() throws Exception {
        MainActivity activity = Screens.start(MainActivity.class);
        // Starts at 1 because position 0 is already shown at launch, and ends on the last tab.
        for (int position = 1; position < TAGS.length; position++) {
            activity.getBottomBar().selectTabAtPosition(position);
            Screens.settle();
            for (int i = 0; i < TAGS.length; i++) {
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAGS[i]);
                if (i == position) {
                    assertTrue(TABS[i].isInstance(fragment));
                    assertTrue(TAGS[i], fragment.isAdded() && !fragment.isHidden());
                } else if (fragment != null) {
                    assertTrue(TAGS[i], fragment.isHidden());
                }
            }
        }
        // The loop ends on position 4, so this also checks that TAB_INDEX_MINE is the last tab.
        assertEquals(Constants.TAB_INDEX_MINE, activity.getBottomBar().getCurrentTabPosition());
    }

    @Test
    public void aTabCanBeOpenedFromTheIntent() throws Exception {
        android.content.Intent intent = new android.content.Intent();
        // The same extra key is used by the news and mine tests to open a tab directly.
        intent.putExtra("intent_key_fragment_pos", Constants.TAB_INDEX_NEWS);
        MainActivity activity = Screens.start(MainActivity.class, intent);
        assertEquals(Constants.TAB_INDEX_NEWS, activity.getBottomBar().getCurrentTabPosition());
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag(TAGS[Constants.TAB_INDEX_NEWS]).isHidden());
    }

    /** 点开一条没有附加消息 (extraMsg) 的推送: 首页照常打开, 不转到别处. */
    @Test
    public void aPushWithoutItsMessageOpensTheHome() throws Exception {
        // "{}" is a push payload with no extraMsg field.
        Intent intent = new Intent().putExtra("lorverio.jpush.extra", "{}");
        MainActivity activity = Screens.start(MainActivity.class, intent);
        assertEquals(Constants.TAB_INDEX_FM, activity.getBottomBar().getCurrentTabPosition());
        // null means no activity was started at all.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
