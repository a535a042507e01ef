/*
 * Checks that the TV tab of CommunityActivity, hosted through BroadcastFragmentTest.host, shows
 * its sections and channel items in one list. It also checks that clicking a live item starts
 * VDetailActivity. The clicked item is passed as a parcelable under intent_key_object and must
 * carry the same name as the row that was clicked.
 */
package com.evmetro.znj.radio.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.broadcast.vdetail.VDetailActivity;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.main.ui.CommunityActivity;
import com.evmetro.znj.main.ui.fragment.BroadcastFragmentTest;
import com.evmetro.znj.main.ui.fragment.NewsFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class TVFragmentTest {

    @Test
    public void tvTabShowsChannelsAndInteractionsAndOpensOne() throws Exception {
        CommunityActivity activity = BroadcastFragmentTest.host("电视");
        View list = activity.findViewById(R.id.fm_rv_back);
        String texts = Screens.texts(list);
        // Each text is checked separately, with the full text as the message, so a failure shows
        // what the list held.
        for (String text : new String[]{"电视直播", "精选推荐", "新闻综合", "城市夜话直播间"}) {
            assertTrue(texts, texts.contains(text));
        }
        // The row is picked by its text instead of by its position.
        NewsFragmentTest.itemWithText(list, "城市夜话直播间").performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(VDetailActivity.class.getName(), next.getComponent().getClassName());
        VideoLiveInfoItem.BcProgramLiveListBean item = next.getParcelableExtra("intent_key_object");
        assertEquals("城市夜话直播间", item.getName());
    }
}
