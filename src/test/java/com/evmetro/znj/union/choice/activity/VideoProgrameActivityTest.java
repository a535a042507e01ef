package com.evmetro.znj.union.choice.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoProgrameActivityTest {

    @Test
    public void showsEpisodeWithItsComments() throws Exception {
        VideoProgrameActivity activity = Screens.start(VideoProgrameActivity.class,
                new Intent().putExtra("albumId", "9203").putExtra("episodeId", "9302"));
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("第1集 竹编"));
        assertTrue(texts.contains("竹编老手艺人的一天"));
        assertTrue(texts.contains("竹编真是好手艺"));
        assertTrue(activity.findViewById(R.id.tv_selections).isShown());
    }
}
