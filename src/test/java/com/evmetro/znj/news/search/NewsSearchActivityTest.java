package com.evmetro.znj.news.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

    private void search(NewsSearchActivity activity, String keyword) {
        EditText edit = (EditText) activity.findViewById(R.id.search_home_edit);
        Shadows.shadowOf(activity).setCurrentFocus(edit);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchOpensNewsResultsAndIsRemembered() throws Exception {
        NewsSearchActivity activity = Screens.start(NewsSearchActivity.class, new Intent());
        search(activity, "夜间公交");
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("夜间公交", next.getStringExtra("key_keyword"));
        NewsSearchActivity again = Screens.start(NewsSearchActivity.class, new Intent());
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
