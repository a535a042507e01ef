/*
 * Taps a hot word on the search home screen and checks that SearchResultActivity is the screen
 * started. It then starts that screen with the same Intent and checks that only goods containing
 * the word are listed.
 */
package com.evmetro.znj.search.ui;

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
public class SearchHomeActivityTest {

    /** 热门搜索: 点一个热词就搜它, 结果页只列出含这个词的商品. */
    @Test
    public void hotWordSearchesItsGoods() throws Exception {
        SearchHomeActivity activity = Screens.start(SearchHomeActivity.class);
        // TestViews.text matches exact, visible, non-input text, so this taps the hot-word chip
        // and not text typed in the search box.
        TestViews.text(activity.getWindow().getDecorView(), "龙井").performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        String texts = Screens.texts(Screens.start(SearchResultActivity.class, next));
        // Two goods containing the word must appear and one that lacks it must not; on failure,
        // the whole screen text is printed as the message.
        assertTrue(texts, texts.contains("西湖龙井明前茶") && texts.contains("龙井虾仁（冷冻装）") && !texts.contains("安吉白茶"));
    }
}
