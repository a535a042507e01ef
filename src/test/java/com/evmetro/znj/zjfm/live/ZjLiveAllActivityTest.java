package com.evmetro.znj.zjfm.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.zjfm.ZjViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZjLiveAllActivityTest {

    /** 直播列表: 后端的直播分类做页签, 打开 Intent 指定的分类, 翻到的分类载入它的直播间; 点一个进直播详情, 观看数加一. */
    @Test
    public void showsTypesAndRoomsAndOpensRoom() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("typeId", "32");
        intent.putExtra("pageType", 0);
        ZjLiveAllActivity activity = Screens.start(ZjLiveAllActivity.class, intent);
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("直播列表"));
        assertTrue(texts, texts.contains("新闻直播\n文旅直播\n带货直播"));
        assertTrue(texts, texts.contains("秦淮灯会直播\n1200人观看"));

        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(0);
        Screens.settle();
        assertTrue(Screens.texts(activity).contains("城市早新闻直播间\n3520人观看"));

        ZjViews.clickRow(activity.getWindow().getDecorView(), "晚高峰路况直播");
        Intent next = ZjViews.nextStarted();
        assertEquals(ZjLiveDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("402", next.getStringExtra("liveId"));
        assertEquals(0, next.getIntExtra("pageType", -1));
        assertTrue(Screens.texts(activity).contains("晚高峰路况直播\n881人观看"));
    }

    /** 后端没有直播间的分类 (带货直播) 显示空页, 不留着上一类的内容. */
    @Test
    public void emptyTypeShowsEmptyView() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("typeId", "33");
        intent.putExtra("pageType", 0);
        ZjLiveAllActivity activity = Screens.start(ZjLiveAllActivity.class, intent);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(2, pager.getCurrentItem());
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("暂无数据"));
        assertTrue(texts, !texts.contains("人观看"));
    }
}
