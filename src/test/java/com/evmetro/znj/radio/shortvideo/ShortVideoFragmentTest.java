/*
 * Opens the community screen on its short-video tab and checks that the pager is on page index 3.
 * It also checks that the category names are shown and that the first category's videos are
 * listed, including the video that the detail tests open.
 */
package com.evmetro.znj.radio.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.CommunityActivity;
import com.evmetro.znj.main.ui.fragment.BroadcastFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoFragmentTest {

    @Test
    public void shortVideoTabShowsTheBackendCategoriesAndTheFirstOnesVideos() throws Exception {
        CommunityActivity activity = BroadcastFragmentTest.host("短视频");
        // Index 3 is where the short-video tab sits, so this number must follow any change to the
        // tab order.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.vp_fm)).getCurrentItem());
        String texts = Screens.texts(activity);
        for (String text : new String[]{"城事", "美食", "老城墙下的清晨"}) {
            assertTrue(text, texts.contains(text));
        }
    }
}
