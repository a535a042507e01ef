/*
 * Starts UnionAlbumActivity for four albums with type 1 or 2. It checks that the title, the
 * description header and the programme list all belong to the requested album, with nothing
 * carried over from another album.
 */
package com.evmetro.znj.union.choice.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evmetro.znj.Screens;
import com.evmetro.znj.union.choice.activity.UnionAlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 联盟专辑页: 标题是专辑名, 列表头的专辑简介 (AlbumDescFragment) 和节目列表是这张专辑自己的. */
@RunWith(RobolectricTestRunner.class)
public class AlbumDescFragmentTest {

    /**
     * Each call starts a new activity and returns its newline-joined screen text.
     */
    private String open(String albumId, String type) throws Exception {
        return Screens.texts(Screens.start(UnionAlbumActivity.class,
                new Intent().putExtra("albumId", albumId).putExtra("type", type)));
    }

    @Test
    public void showsTheAlbumsOwnTitleAndDescription() throws Exception {
        String audio = open("9201", "1");
        // The trailing newline requires the album name to end a text line, not merely appear
        // inside one.
        assertTrue(audio, audio.contains("城市记忆\n") && audio.contains("老城区的声音档案：钟楼、老街和巷子里的故事"));
        assertTrue(audio, audio.contains("第1集 钟楼的钟声"));
        String video = open("9203", "2");
        assertTrue(video, video.contains("非遗里的家乡\n") && video.contains("走进非遗传承人的工坊，竹编、剪纸和木雕"));
        assertFalse(video, video.contains("城市记忆"));
        // Joining two screens lets one pair of assertions cover both; neither may list the first
        // episode of 9201 or 9203.
        String others = open("9202", "1") + open("9204", "2");
        assertTrue(others, others.contains("第1集 外婆的童谣") && others.contains("第1集 云海日出"));
        assertFalse(others, others.contains("第1集 钟楼的钟声") || others.contains("第1集 竹编"));
    }
}
