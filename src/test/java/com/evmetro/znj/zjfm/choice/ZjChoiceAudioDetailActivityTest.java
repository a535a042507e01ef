/*
 * Tests the audio episode screen for album 301, episode 3011. It checks the backend data and
 * comments, then a logged-in user's comment that is listed and deleted, and a reply listed under
 * its comment. Login, sending and clicking inside a row use ZjRadioStationActivityTest helpers.
 * Reopening the screen with the same Intent checks what the backend kept.
 */
package com.evmetro.znj.zjfm.choice;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evmetro.znj.R;
import com.evmetro.znj.union.TestViews;
import com.evmetro.znj.Screens;
import com.evmetro.znj.zjfm.ZjViews;
import com.evmetro.znj.zjfm.radio.ZjRadioStationActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZjChoiceAudioDetailActivityTest {

    /** 精选音频详情: 节目名, 播放数, 简介和评论数, 评论列表 (ZjChoiceCommentListFragment) 来自后端. */
    @Test
    public void showsEpisodeAndComments() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("albumId", "301");
        intent.putExtra("episodeId", "3011");
        ZjChoiceAudioDetailActivity activity = Screens.start(ZjChoiceAudioDetailActivity.class, intent);
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("第一集 老街的早晨"));
        // 1200 is the play count. A contains check would also pass if it appeared inside a longer
        // number.
        assertTrue(texts, texts.contains("1200"));
        assertTrue(texts, texts.contains("城南老街的一天从豆浆开始"));
        // The comment count is rendered as "( 3 )" with inner spaces, so a format change breaks
        // this check.
        assertTrue(texts, texts.contains("( 3 )"));
        assertTrue(texts, texts.contains("豆浆油条的味道一下就回来了"));
        assertTrue(texts, texts.contains("周末去城南走走"));
    }

    /** 登录后发表评论: 重读的评论里它在最前; 在它的更多里删除后, 重新打开也不再有它. */
    @Test
    public void sentCommentIsListedAndDeletedStaysGone() throws Exception {
        ZjRadioStationActivityTest.login();
        // The same Intent is reused for each reopen, so every screen reads the same album and
        // episode.
        Intent intent = new Intent().putExtra("albumId", "301").putExtra("episodeId", "3011");
        ZjChoiceAudioDetailActivity activity = Screens.start(ZjChoiceAudioDetailActivity.class, intent);
        ZjRadioStationActivityTest.send(activity.findViewById(R.id.layout_bottom), "想听第二集");
        // The new comment is expected ahead of the older one.
        TestViews.listedOnceInOrder(Screens.texts(activity), "想听第二集", "周末去城南走走");

        ZjRadioStationActivityTest.clickIn(activity, "想听第二集", R.id.iv_more);
        ZjViews.clickInPopup("删除");
        // A fresh screen reads the comments again, so the delete must have reached the backend.
        String texts = Screens.texts(Screens.start(ZjChoiceAudioDetailActivity.class, intent));
        assertTrue(texts, !texts.contains("想听第二集") && texts.contains("周末去城南走走"));
    }

    /** 在评论的更多里回复它 (带 postId): 再打开节目, 回复列在那条评论下. */
    @Test
    public void replyIsKeptUnderItsComment() throws Exception {
        ZjRadioStationActivityTest.login();
        Intent intent = new Intent().putExtra("albumId", "301").putExtra("episodeId", "3011");
        ZjChoiceAudioDetailActivity activity = Screens.start(ZjChoiceAudioDetailActivity.class, intent);
        ZjRadioStationActivityTest.clickIn(activity, "周末去城南走走", R.id.iv_more);
        // The popup's reply option is picked first, so the send that follows is tied to this
        // comment.
        ZjViews.clickInPopup("回复");
        ZjRadioStationActivityTest.send(activity.findViewById(R.id.layout_bottom), "城南的老茶馆也值得去");
        // Only a reopened screen is checked, so the reply must come back from the backend placed
        // after its parent comment.
        TestViews.listedOnceInOrder(Screens.texts(Screens.start(ZjChoiceAudioDetailActivity.class, intent)),
                "周末去城南走走", "城南的老茶馆也值得去");
    }
}
