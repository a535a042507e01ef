/*
 * Robolectric test for the radio channel screen: opened with a channel id, it must show that
 * channel's page in the pager, and a tapped program must open the radio station screen.
 */
package com.evmetro.znj.zjfm.radio;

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
public class ZjChannelActivityTest {

    /** 听广播: 首页的频率经 ZjChannelActivity.start(context, fmId) 打开, 停在那个频率 */
    @Test
    public void opensOnTheChosenFmAndItsProgramOpensTheStation() throws Exception {
        ZjChannelActivity activity = Screens.start(ZjChannelActivity.class, new Intent().putExtra("channelId", "12"));
        // Channel "12" must select pager index 1, the second frequency.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.all_fm_pager)).getCurrentItem());
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("早安浙江"));
        assertTrue(texts, texts.contains("夜听"));

        ZjViews.clickRow(activity.getWindow().getDecorView(), "早安浙江");
        Intent next = ZjViews.nextStarted();
        assertEquals(ZjRadioStationActivity.class.getName(), next.getComponent().getClassName());
        // The program row hands on station id "11" as bcId.
        assertEquals("11", next.getStringExtra("bcId"));
    }
}
