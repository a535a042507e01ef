/*
 * Tests the radio search screen. Tapping a hot word must start the results screen with the
 * keyword, the selected position and the results, while a blank or sensitive keyword must only
 * show a toast.
 */
package com.evmetro.znj.zjfm.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.zjfm.ZjViews;
import com.evmetro.znj.zjfm.search.bean.SearchItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZjSerachActivityTest {

    /** 电台搜索: ZjfmFragment 的搜索框 new Intent(context, ZjSerachActivity.class) */
    @Test
    public void hotWordSearchesAndOpensTheResults() throws Exception {
        ZjSerachActivity activity = Screens.start(ZjSerachActivity.class, new Intent());
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("热门搜索"));
        assertTrue(texts, texts.contains("龙井"));

        // The hot word is found by its text and clicked like a chip.
        ZjViews.find(activity.getWindow().getDecorView(), "龙井").performClick();
        // settle must run before the next started activity is read, because the search finishes
        // through queued work.
        Screens.settle();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ZjSearchAfterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("龙井", next.getStringExtra("search_key"));
        // With no type picked the position is 0, and the default of -1 makes a missing extra fail.
        assertEquals(0, next.getIntExtra("select_pos", -1));
        // The results travel as a SearchItemInfo extra keyed by ZjSearchAfterActivity's class
        // name, and for 龙井 the first goods entry is 龙井新茶.
        SearchItemInfo result = (SearchItemInfo) next.getSerializableExtra(ZjSearchAfterActivity.class.getName());
        assertEquals("龙井新茶", result.getGoodsList().get(0).getTitle());
    }

    /** 空关键字和敏感词不去搜索 */
    @Test
    public void emptyOrSensitiveKeywordIsRefused() throws Exception {
        ZjSerachActivity activity = Screens.start(ZjSerachActivity.class, new Intent());
        EditText input = activity.findViewById(R.id.et_search_edit);
        // A keyword of only spaces counts as empty, and its toast is checked without settling, so
        // this refusal happens at once.
        input.setText("  ");
        activity.goSearch();
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        input.setText("赌博");
        activity.goSearch();
        // The sensitive-word refusal needs settle before its toast can be read.
        Screens.settle();
        assertEquals(activity.getString(R.string.toast_search_error_sensitive_word, "赌博"), ShadowToast.getTextOfLatestToast());
        // null here proves that no results screen was started after the refusal.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
