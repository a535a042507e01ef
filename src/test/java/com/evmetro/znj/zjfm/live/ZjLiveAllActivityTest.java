/*
 * Robolectric tests for the live list screen. Each test opens ZjLiveAllActivity through open with
 * a category id and a page type. It reads the screen as newline-joined text from Screens.texts and
 * checks the tabs, the rooms, paging and empty categories. clickLive asserts the detail intent's
 * target and extras, so each room click also checks the id and page type handed on.
 */
package com.evmetro.znj.zjfm.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.union.TestViews;
import com.evmetro.znj.zjfm.ZjViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZjLiveAllActivityTest {

    /** 直播列表: 由首页直播 / 电视分类经 ZjLiveAllActivity.start(context, typeId, pageType) 打开 */
    private static ZjLiveAllActivity open(String typeId, int pageType) throws Exception {
        Intent intent = new Intent();
        intent.putExtra("typeId", typeId);
        intent.putExtra("pageType", pageType);
        return Screens.start(ZjLiveAllActivity.class, intent);
    }

    /** 点列表里名为 name 的直播, 返回打开直播详情的 Intent (直播 liveId, 类型 pageType) */
    private static Intent clickLive(ZjLiveAllActivity activity, String name, String liveId, int pageType) throws Exception {
        ZjViews.clickRow(activity.getWindow().getDecorView(), name);
        Intent next = ZjViews.nextStarted();
        assertEquals(ZjLiveDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(liveId, next.getStringExtra("liveId"));
        // The default of -1 makes a missing pageType extra fail against both 0 and 1 instead of
        // passing.
        assertEquals(pageType, next.getIntExtra("pageType", -1));
        return next;
    }

    /** 直播列表: 后端的直播分类做页签, 打开 Intent 指定的分类, 翻到的分类载入它的直播间; 点一个进直播详情, 观看数加一. */
    @Test
    public void showsTypesAndRoomsAndOpensRoom() throws Exception {
        ZjLiveAllActivity activity = open("32", 0);
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("直播列表"));
        assertTrue(texts, texts.contains("新闻直播\n文旅直播\n带货直播"));
        assertTrue(texts, texts.contains("秦淮灯会直播\n1200人观看"));

        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(0);
        Screens.settle();
        assertTrue(Screens.texts(activity).contains("城市早新闻直播间\n3520人观看"));

        clickLive(activity, "晚高峰路况直播", "402", 0);
        assertTrue(Screens.texts(activity).contains("晚高峰路况直播\n881人观看"));
    }

    /** 电视直播列表 (pageType 1): 电视直播的分类做页签, 分类载入它的电视直播 (不是视频直播); 点一个进它的电视直播详情. */
    @Test
    public void tvTypesShowTvLivesAndOpenTheirDetail() throws Exception {
        ZjLiveAllActivity activity = open("52", 1);
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("都市生活频道\n2210人观看\n公共新闻频道\n1560人观看"));

        // Starting the detail from the checked intent must show the clicked channel's name.
        ZjLiveDetailActivity detail = Screens.start(ZjLiveDetailActivity.class, clickLive(activity, "公共新闻频道", "603", 1));
        assertTrue(Screens.texts(detail).contains("公共新闻频道"));
    }

    /** 分类的直播间多于一页 (每页 10 个): 用户上拉列表, 载入下一页, 列出第一页没有的直播间. */
    @Test
    public void pullUpLoadsTheNextPageOfRooms() throws Exception {
        ZjLiveAllActivity activity = open("32", 0);
        String texts = Screens.texts(activity);
        // The last room of the first page is shown but a room from the second page is not, so the
        // later check proves that a new page arrived.
        assertTrue(texts, texts.contains("雨花台茶园直播\n360人观看"));
        assertFalse(texts, texts.contains("江心洲民宿直播"));

        TestViews.pull(TestViews.text(activity.getWindow().getDecorView(), "秦淮灯会直播"), -600);
        texts = Screens.texts(activity);
        // The two rooms sit next to each other, which shows the next page is appended right after
        // the first.
        assertTrue(texts, texts.contains("雨花台茶园直播\n360人观看\n江心洲民宿直播\n300人观看"));
    }

    /** 后端没有直播间的分类 (带货直播) 显示空页, 不留着上一类的内容. */
    @Test
    public void emptyTypeShowsEmptyView() throws Exception {
        ZjLiveAllActivity activity = open("33", 0);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Category "33" opens the pager on index 2, the third tab, rather than on the first.
        assertEquals(2, pager.getCurrentItem());
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("暂无数据"));
        assertTrue(texts, !texts.contains("人观看"));
    }
}
