package com.evmetro.znj.broadcast.vdetail;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evmetro.znj.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VDetailFragmentTest {

    @Test
    public void liveDetailShowsTheProgramAndItsMessages() throws Exception {
        // NavigationUtil.toVideoLiveDetail(activity, programId) -> VDetailActivity.actionStart
        VDetailActivity activity = Screens.start(VDetailActivity.class, new Intent().putExtra("intent_key_string", "301"));
        String texts = Screens.texts(activity);
        for (String text : new String[]{"城市夜话直播间", "老街坊", "节目很精彩[赞]", "每天都在听"}) {
            assertTrue(text, texts.contains(text));
        }
    }
}
