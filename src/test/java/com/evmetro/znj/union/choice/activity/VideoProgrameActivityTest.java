/*
 * Opens two episodes from a video album screen by tapping their rows and starting the recorded
 * Intent. It checks that each episode screen's header, date, description and comments are its own.
 * It also checks that sending a comment updates the count and the re-fetched list.
 */
package com.evmetro.znj.union.choice.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.union.TestViews;
import com.evmetro.znj.zjfm.radio.ZjRadioStationActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** 视频专辑页点开两集: 每集的视频页是它自己的标题、日期、简介和评论. */
@RunWith(RobolectricTestRunner.class)
public class VideoProgrameActivityTest {

    /**
     * clickItem taps the row holding the exact title; the album screen stays open, so the same
     * album is reused for the second episode.
     */
    private VideoProgrameActivity openEpisode(UnionAlbumActivity album, String name) throws Exception {
        TestViews.clickItem(album.getWindow().getDecorView(), name);
        Intent next = Shadows.shadowOf(album).getNextStartedActivity();
        return Screens.start(VideoProgrameActivity.class, next);
    }

    @Test
    public void eachEpisodeShowsItsOwnHeaderAndComments() throws Exception {
        // Album 9203 is opened with type "2"; both episodes below come from it.
        UnionAlbumActivity album = Screens.start(UnionAlbumActivity.class,
                new Intent().putExtra("albumId", "9203").putExtra("type", "2"));
        VideoProgrameActivity first = openEpisode(album, "第1集 竹编");
        String texts = Screens.texts(first);
        // The date must be the text line right after the title, which pins the header layout.
        assertTrue(texts, texts.contains("第1集 竹编\n2025-12-08\n"));
        assertTrue(texts.contains("竹编老手艺人的一天") && texts.contains("竹编真是好手艺"));
        // isShown needs the view and all its ancestors visible, so the selections entry must be
        // reachable on this album.
        assertTrue(first.findViewById(R.id.tv_selections).isShown());
        texts = Screens.texts(openEpisode(album, "第2集 剪纸"));
        assertTrue(texts, texts.contains("第2集 剪纸\n2025-12-09\n"));
        assertTrue(texts.contains("一把剪刀剪出的年味") && texts.contains("剪纸窗花过年贴上正好"));
        // The second episode must not carry the first one's comment.
        assertFalse(texts.contains("竹编真是好手艺"));
    }

    /** 发表评论: 重取的评论列表列出它, 评论数是加一后的 2 (不回到 1). */
    @Test
    public void commentIsListedAndCounted() throws Exception {
        // Episode 9302 is started directly with both ids, without going through the album list.
        VideoProgrameActivity activity = Screens.start(VideoProgrameActivity.class,
                new Intent().putExtra("albumId", "9203").putExtra("episodeId", "9302"));
        ZjRadioStationActivityTest.send(activity.findViewById(R.id.layout_bottom), "竹篮编得比买的还结实");
        // The new comment is listed above the existing one, and the count shows 2.
        TestViews.listedOnceInOrder(Screens.texts(activity), "( 2 )", "竹篮编得比买的还结实", "竹编真是好手艺");
    }
}
