package com.evmetro.znj.radio.shortvideo;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.fragment.BroadcastFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoPlayActivityTest {

    @Test
    public void playerPagesThroughTheListItWasOpenedFrom() throws Exception {
        Intent play = ShortVideoItemFragmentTest.clickFirstVideo(BroadcastFragmentTest.host("短视频"), R.id.online_video_image);
        ShortVideoPlayActivity activity = Screens.start(ShortVideoPlayActivity.class, play);
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("老城墙下的清晨"));
    }
}
