/*
 * Tests the rank list screen for two values of its type extra. Type 3 lists audio albums that open
 * the audio detail screen, and type 4 lists videos that open the video detail screen. Each test
 * clicks a row by its text and inspects the next started Intent.
 */
package com.evmetro.znj.zjfm.choice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evmetro.znj.Screens;
import com.evmetro.znj.zjfm.ZjViews;
import com.evmetro.znj.zjfm.video_detail.ZJVideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZjChoiceRankListActivityTest {

    private ZjChoiceRankListActivity open(int type) throws Exception {
        Intent intent = new Intent();
        // type is put as an int extra, not a String.
        intent.putExtra("type", type);
        return Screens.start(ZjChoiceRankListActivity.class, intent);
    }

    /** 音频榜 (type 3): 后端的榜单, 点一项进音频详情. */
    @Test
    public void audioRankOpensAudioDetail() throws Exception {
        ZjChoiceRankListActivity activity = open(3);
        assertTrue(Screens.texts(activity).contains("夜读时光"));
        ZjViews.clickRow(activity.getWindow().getDecorView(), "夜读时光");
        Intent next = ZjViews.nextStarted();
        assertEquals(ZjChoiceAudioDetailActivity.class.getName(), next.getComponent().getClassName());
        // The clicked entry's id, 703, is passed on as albumId.
        assertEquals("703", next.getStringExtra("albumId"));
    }

    /** 视频榜 (type 4) 取 type=2 的榜单, 点一项进视频详情. */
    @Test
    public void videoRankOpensVideoDetail() throws Exception {
        ZjChoiceRankListActivity activity = open(4);
        ZjViews.clickRow(activity.getWindow().getDecorView(), "美食地图");
        Intent next = ZjViews.nextStarted();
        assertEquals(ZJVideoDetailActivity.class.getName(), next.getComponent().getClassName());
        // The extra key is not checked; the test only requires 702 to appear somewhere in the
        // Bundle's string form.
        assertTrue(next.getExtras().toString().contains("702"));
    }
}
