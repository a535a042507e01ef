/*
 * Robolectric tests for the live list screen. Each test starts it through Screens.start, with or
 * without a pageType extra, and reads all on-screen text. The live-now test then clicks a row and
 * checks the Intent that Robolectric recorded for the detail screen.
 */
package com.evmetro.znj.union.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evmetro.znj.Screens;
import com.evmetro.znj.union.TestViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class UnionLiveListActivityTest {

    @Test
    public void liveNowListOpensTheLive() throws Exception {
        UnionLiveListActivity activity = Screens.start(UnionLiveListActivity.class,
                new Intent().putExtra("pageType", UnionLiveListActivity.PAGE_LIVE_ING));
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("正在直播"));
        assertTrue(texts.contains("跨年夜城市直播") && texts.contains("马拉松赛事回顾"));
        TestViews.clickItem(activity.getWindow().getDecorView(), "跨年夜城市直播");
        // getNextStartedActivity pops the Intent that the click produced. The click must come
        // first, or this returns null and the next line fails with a NullPointerException.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(UnionLiveDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9401", next.getStringExtra("liveId"));
    }

    @Test
    public void withoutPageTypeItIsTheBestOfList() throws Exception {
        // An empty Intent carries no pageType, so this checks that the screen still starts and
        // shows the other heading.
        UnionLiveListActivity activity = Screens.start(UnionLiveListActivity.class, new Intent());
        assertTrue(Screens.texts(activity).contains("直播精选"));
    }
}
