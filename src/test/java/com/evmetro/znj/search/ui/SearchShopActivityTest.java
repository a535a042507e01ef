/*
 * Covers search inside one shop. The keyword is typed into the edit box and submitted with the
 * keyboard's search action. The result screen must receive both the keyword and the store id it
 * was opened with. Further checks cover the search history list, a keyword that matches nothing,
 * and the refusal of blank or sensitive keywords; sensitive words are put into Realm before the
 * screen opens.
 */
package com.evmetro.znj.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.db.DbSensitiveWord;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.union.TestViews;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** 店铺内搜索: 从店铺首页带店铺 id 打开. */
@RunWith(RobolectricTestRunner.class)
public class SearchShopActivityTest {

    /**
     * Store id "7" goes in as a String extra and must come back unchanged in the result Intent.
     */
    private SearchShopActivity open() throws Exception {
        return Screens.start(SearchShopActivity.class, new Intent().putExtra("intent_key_store_id", "7"));
    }

    private void search(SearchShopActivity activity, String keyword) {
        EditText edit = activity.findViewById(R.id.search_shop_edit);
        // The edit box is made the current focus before typing, as it would be while a user types
        // in it.
        Shadows.shadowOf(activity).setCurrentFocus(edit);
        edit.setText(keyword);
        // Submits through the keyboard's search action; no button is tapped.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** 结果页只列出店里含关键字的商品, 没有商品含的词列表为空; 点搜索记录再搜. */
    @Test
    public void searchOpensShopResultsAndIsRemembered() throws Exception {
        SearchShopActivity activity = open();
        search(activity, "龙井");
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("龙井", next.getStringExtra("key_keyword"));
        assertEquals("7", next.getStringExtra("intent_key_store_id"));
        String texts = Screens.texts(Screens.start(ShopResultActivity.class, next));
        assertTrue(texts, texts.contains("西湖龙井明前茶") && !texts.contains("安吉白茶"));
        search(activity, "手工皂");
        // A keyword no goods contain still opens the result screen, and its RecyclerView adapter
        // must report zero items.
        ShopResultActivity none = Screens.start(ShopResultActivity.class, Shadows.shadowOf(activity).getNextStartedActivity());
        assertEquals(0, TestViews.first(none.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount());
        // The newest search comes first: "手工皂" was searched after "龙井", so it is listed above it.
        // Matching the newline-joined text pins that order, with nothing between the entries.
        assertTrue(Screens.texts(activity).contains("搜索记录\n手工皂\n龙井\n"));
        // Tapping a history entry searches again with that keyword.
        TestViews.text(activity.getWindow().getDecorView(), "龙井").performClick();
        assertEquals("龙井", Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra("key_keyword"));
    }

    @Test
    public void emptyOrSensitiveKeywordIsRefused() throws Exception {
        // Parses one DbSensitiveWord from inline JSON and stores it before the screen opens, so
        // the check has a word to match.
        RealmHelper.insertSensitiveWords(new Gson().<List<DbSensitiveWord>>fromJson(
                "[{\"id\":3,\"word\":\"刷单返利\"}]", new TypeToken<List<DbSensitiveWord>>() {
                }.getType()));
        SearchShopActivity activity = open();
        // A single space counts as no keyword.
        search(activity, " ");
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        // The keyword only contains the sensitive word, so matching is by substring; the toast
        // quotes the word that matched, not the whole keyword.
        search(activity, "刷单返利群");
        assertEquals("搜索内容包含敏感词“刷单返利”，请修改后重试", ShadowToast.getTextOfLatestToast());
        // Neither refused search started a screen.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
