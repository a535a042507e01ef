package com.evmetro.znj.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnionFragmentTest {

    private MainActivity community() throws Exception {
        return Screens.start(MainActivity.class, new Intent().putExtra("intent_key_fragment_pos", 1));
    }

    @Test
    public void communityTabShowsOnePagePerNaviItem() throws Exception {
        MainActivity activity = community();
        assertTrue(Screens.texts(activity).startsWith("资讯\n视听\n直播\n"));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
    }

    /** 事件 1119 带导航名: 切到那一页 (别处跳到社区的某个模块). */
    @Test
    public void moduleEventSwitchesToThatPage() throws Exception {
        MainActivity activity = community();
        EventBusUtil.postEvent(new EventBean<>(1119, "nav_programLive"));
        Screens.settle();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        EventBusUtil.postEvent(new EventBean<>(1119, "nav_unknown"));
        Screens.settle();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
    }
}
