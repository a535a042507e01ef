/*
 * Tests the search results screen by driving the real search screen: a kind tab is picked, a
 * keyword is typed, the IME search action is fired, and the Intent that this launches is started.
 * The tests check that results are filtered by keyword, that a program row opens the radio station
 * with its bcId, that a search with no hits shows the empty view on the chosen kind's page, and
 * that the close button finishes the screen with clear_tag 1.
 */
package com.evmetro.znj.zjfm.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.zjfm.radio.ZjRadioStationActivityTest;
import com.evmetro.znj.zjfm.ZjViews;
import com.evmetro.znj.zjfm.radio.ZjRadioStationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ZjSearchAfterActivityTest {

    /** 搜索结果页: 在电台搜索页 (ZjSerachActivity) 选类型、输入关键字搜索, 它经 actionStart(activity, 结果, 选中的类型, 关键字) 打开 */
    private ZjSearchAfterActivity search(int kind, String keyword) throws Exception {
        ZjSerachActivity search = Screens.start(ZjSerachActivity.class, new Intent());
        // kind is the view id of a type tab, such as tv_search_all or tv_search_anchor.
        ZjRadioStationActivityTest.click(search.findViewById(kind));
        EditText input = search.findViewById(R.id.et_search_edit);
        Shadows.shadowOf(search).setCurrentFocus(input);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // settle lets queued work finish so the results Intent has already been started when it is
        // read below.
        Screens.settle();
        return Screens.start(ZjSearchAfterActivity.class, Shadows.shadowOf(search).getNextStartedActivity());
    }

    /** 全部一栏只列出含关键字的结果 */
    @Test
    public void allTabListsWhatMatchesAndOpensAProgram() throws Exception {
        ZjSearchAfterActivity activity = search(R.id.tv_search_all, "早安");
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("早安浙江"));
        assertTrue(texts, texts.contains("早间新闻资讯"));
        // Entries of every kind that do not contain 早安 must be left out.
        assertFalse(texts, texts.contains("龙井新茶") || texts.contains("主播小航") || texts.contains("西湖故事"));

        ZjViews.clickRow(activity.getWindow().getDecorView(), "早间新闻资讯");
        Intent next = ZjViews.nextStarted();
        assertEquals(ZjRadioStationActivity.class.getName(), next.getComponent().getClassName());
        // The program row opens the station whose bcId is "11".
        assertEquals("11", next.getStringExtra("bcId"));
    }

    /** 什么都不含关键字时选中的类型显示空页; 清空关键字回到搜索页 (clear_tag 1) */
    @Test
    public void nothingFoundShowsEmptyViewAndClearGoesBack() throws Exception {
        ZjSearchAfterActivity activity = search(R.id.tv_search_anchor, "没有这个词");
        // After a search from the anchor tab, the pager sits on index 2, so it opens on the kind
        // that was chosen.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("未搜索到相关信息"));

        ZjRadioStationActivityTest.click(activity.findViewById(R.id.iv_search_close));
        // The default of 0 makes a missing clear_tag extra fail the check, so the result must
        // actually carry 1.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals(1, Shadows.shadowOf(activity).getResultIntent().getIntExtra("clear_tag", 0));
    }
}
