package com.evmetro.znj.union.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.union.TestViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnionLiveDetailActivityTest {

    private UnionLiveDetailActivity open(String liveId) throws Exception {
        return Screens.start(UnionLiveDetailActivity.class,
                new Intent().putExtra("liveId", liveId).putExtra("pageType", 1));
    }

    @Test
    public void showsTheLiveAndItsComments() throws Exception {
        UnionLiveDetailActivity activity = open("9401");
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("跨年夜城市直播"));
        assertTrue(texts.contains("未开始"));
        assertTrue(texts.contains("现场好热闹"));
        assertEquals(View.GONE, activity.findViewById(R.id.view_input_mask).getVisibility());
    }

    /** 不能评论的直播: 输入框被遮住, 点它提示不能评论. */
    @Test
    public void closedCommentsMaskTheInput() throws Exception {
        UnionLiveDetailActivity activity = open("9402");
        View mask = activity.findViewById(R.id.view_input_mask);
        assertEquals(View.VISIBLE, mask.getVisibility());
        TestViews.click(mask);
        Screens.settle();
        assertEquals(activity.getString(R.string.zjfm_comment_unable), ShadowToast.getTextOfLatestToast());
    }
}
