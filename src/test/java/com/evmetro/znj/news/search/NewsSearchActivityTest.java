/*
 * Tests keyword search for news. search focuses the edit box, sets the text and fires the IME
 * search action, as a keyboard would. A keyword entered on the search screen opens
 * NewsResultActivity with key_keyword. Searching again on the result page replaces its list in
 * place, and the new keyword is then listed on a newly opened search screen. An empty keyword is
 * refused with a toast and opens nothing.
 */
package com.evmetro.znj.news.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsSearchActivityTest {

    private void search(Activity activity, String keyword) {
        EditText edit = activity.findViewById(R.id.search_home_edit);
        // The edit box is made the current focus before the action fires, as it would be while the
        // user is typing.
        Shadows.shadowOf(activity).setCurrentFocus(edit);
        edit.setText(keyword);
        // The search is triggered through the editor action that a keyboard's search key sends,
        // not by clicking a button.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** 结果页只列出含关键字的新闻, 在结果页再搜一个没有新闻含的词时列表为空; 关键字记进搜索记录. */
    @Test
    public void searchOpensNewsResultsAndIsRemembered() throws Exception {
        NewsSearchActivity activity = Screens.start(NewsSearchActivity.class, new Intent());
        search(activity, "地铁");
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("地铁", next.getStringExtra("key_keyword"));
        // The result page is started by hand from the captured intent.
        NewsResultActivity result = Screens.start(NewsResultActivity.class, next);
        String texts = Screens.texts(result);
        assertTrue(texts, texts.contains("地铁三号线延长段今日开通试运营"));
        // Other news items must be absent from the results, not just listed lower.
        assertFalse(texts, texts.contains("亲子音乐节") || texts.contains("本周天气"));
        search(result, "夜间公交");
        Screens.settle();
        // Only the absence of the earlier match is checked, since no news contains the new word.
        assertFalse(Screens.texts(result), Screens.texts(result).contains("地铁三号线"));
        NewsSearchActivity again = Screens.start(NewsSearchActivity.class, new Intent());
        // The second keyword shows up on a new search screen, so the history outlives the activity
        // that recorded it.
        assertTrue(Screens.texts(again), Screens.texts(again).contains("夜间公交"));
    }

    @Test
    public void emptyKeywordIsRefused() throws Exception {
        NewsSearchActivity activity = Screens.start(NewsSearchActivity.class, new Intent());
        search(activity, "");
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
