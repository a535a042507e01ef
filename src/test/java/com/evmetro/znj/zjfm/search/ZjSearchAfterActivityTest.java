package com.evmetro.znj.zjfm.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.zjfm.radio.ZjRadioStationActivityTest;
import com.evmetro.znj.zjfm.ZjViews;
import com.evmetro.znj.zjfm.radio.ZjRadioStationActivity;
import com.evmetro.znj.zjfm.search.bean.SearchItemInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ZjSearchAfterActivityTest {

    /** 搜索结果页: ZjSerachActivity 经 actionStart(activity, 结果, 选中的类型, 关键字) 打开 */
    private ZjSearchAfterActivity start(int selectPos) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/api/search/keyWord.json")), "UTF-8");
        Intent intent = new Intent()
                .putExtra(ZjSearchAfterActivity.class.getName(), new Gson().fromJson(json, SearchItemInfo.class))
                .putExtra("select_pos", selectPos)
                .putExtra("search_key", "早安");
        return Screens.start(ZjSearchAfterActivity.class, intent);
    }

    @Test
    public void allTabListsEveryKindAndOpensAProgram() throws Exception {
        ZjSearchAfterActivity activity = start(0);
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("早安"));
        assertTrue(texts, texts.contains("龙井新茶"));
        assertTrue(texts, texts.contains("主播小航"));
        assertTrue(texts, texts.contains("西湖故事"));
        assertTrue(texts, texts.contains("早间新闻资讯"));

        ZjViews.clickRow(activity.getWindow().getDecorView(), "早间新闻资讯");
        Intent next = ZjViews.nextStarted();
        assertEquals(ZjRadioStationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("bcId"));
    }

    /** 选中的类型没有结果时显示空页; 清空关键字回到搜索页 (clear_tag 1) */
    @Test
    public void emptyKindShowsEmptyViewAndClearGoesBack() throws Exception {
        ZjSearchAfterActivity activity = start(5);
        assertEquals(5, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("未搜索到相关信息"));

        ZjRadioStationActivityTest.click(activity.findViewById(R.id.iv_search_close));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals(1, Shadows.shadowOf(activity).getResultIntent().getIntExtra("clear_tag", 0));
    }
}
