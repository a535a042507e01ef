package com.evmetro.znj.zjfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.zjfm.message.ZjMsgActivity;
import com.evmetro.znj.zjfm.my.ZjMyAttentionActivity;
import com.evmetro.znj.zjfm.search.ZjSerachActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 首页电台标签 (ZjfmFragment): 后端给的页签, 电台页 (HomeRadioFragment) 的内容, 专享页 (HomePersonalFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class ZjfmFragmentTest {

    /**
     * The uid lives in a singleton that outlives the test. Resetting it to 0 keeps later tests
     * logged out.
     */
    @After
    public void logout() {
        SharedPreferenceManager.instance().setUid(0);
    }

    @Test
    public void showsTabsAndRadioHomeAndOpensSearch() throws Exception {
        MainActivity activity = Screens.start(MainActivity.class);
        String texts = Screens.texts(activity);
        // Tab titles come from the backend in this order. Index 4 is "专享".
        assertTrue(texts, texts.contains("电台\n主播圈\n精选\n视频直播\n专享"));
        assertTrue(texts, texts.contains("一起听\n新闻综合广播\n交通音乐广播"));
        assertTrue(texts, texts.contains("主播热推\n小雨"));
        assertTrue(texts, texts.contains("最新活动\n城市之声十周年听友会"));
        // With uid 0, the personal entry reads "未登录".
        assertTrue(texts, texts.contains("未登录\n我的关注"));

        activity.findViewById(R.id.tv_search).performClick();
        assertEquals(ZjSerachActivity.class.getName(), ZjViews.nextStarted().getComponent().getClassName());
    }

    /** 没登录时翻到专享页签就去登录, 点专享页的入口也去登录. */
    @Test
    public void personalTabNeedsLogin() throws Exception {
        MainActivity activity = Screens.start(MainActivity.class);
        // Just turning to tab 4 while logged out is enough to start the login page.
        ZjViews.assertGoesToLogin(() -> ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(4));
        // tv_attention is bound by ButterKnife, so ZjViews.click resets its debounce switch first.
        ZjViews.assertGoesToLogin(() -> ZjViews.click(activity.findViewById(R.id.tv_attention)));
    }

    /** 登录后翻到专享页签. */
    private static MainActivity personalTab() throws Exception {
        // The uid is set before the page starts, so it loads as logged in.
        SharedPreferenceManager.instance().setUid(10086);
        MainActivity activity = Screens.start(MainActivity.class);
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(4);
        Screens.settle();
        return activity;
    }

    /** 登录后专享页显示昵称和未读消息数, 我的关注打开关注列表. */
    @Test
    public void personalTabLoggedInShowsUnreadAndOpensAttention() throws Exception {
        MainActivity activity = personalTab();
        String texts = Screens.texts(activity.findViewById(R.id.pager));
        assertTrue(texts, texts.contains("城市听友"));
        assertTrue(texts, texts.contains("2条"));
        ZjViews.click(activity.findViewById(R.id.tv_attention));
        assertEquals(ZjMyAttentionActivity.class.getName(), ZjViews.nextStarted().getComponent().getClassName());
    }

    /** 我的消息: 读一条回复后专享页的未读数减一; 全部已读后未读数不再显示, 重新打开消息也都已读. */
    @Test
    public void readingMessagesLowersTheUnreadCount() throws Exception {
        MainActivity activity = personalTab();
        TextView unread = activity.findViewById(R.id.tv_num);
        // The stub reports two unread messages.
        assertEquals("2条", unread.getText().toString());

        ZjViews.click(activity.findViewById(R.id.tv_message));
        Intent messages = ZjViews.nextStarted();
        // nextStarted only records the intent. The page is started from it here.
        ZjMsgActivity page = Screens.start(ZjMsgActivity.class, messages);
        ZjViews.clickRow(page.getWindow().getDecorView(), "回复了你：同意");
        Screens.settle();
        // The main page's count drops without a restart after one reply is read.
        assertEquals("1条", unread.getText().toString());
        ZjViews.find(page.getWindow().getDecorView(), "全部已读").performClick();
        Screens.settle();
        // With nothing unread, tv_num is hidden rather than showing "0条".
        assertEquals(View.GONE, unread.getVisibility());

        // A fresh page with the same intent reads again. The read state must come from the
        // backend, not the first page.
        RecyclerView list = ZjViews.list(Screens.start(ZjMsgActivity.class, messages).getWindow().getDecorView());
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.view_unread).getVisibility());
        }
    }
}
