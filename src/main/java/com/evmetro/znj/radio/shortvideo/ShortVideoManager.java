/*
 * Static hand-off slot: the list page stores its list here and the full-screen page reads the same
 * reference. It is null until set and keeps the last list until it is replaced.
 */
package com.evmetro.znj.radio.shortvideo;

import com.evmetro.znj.radio.shortvideo.model.ShortVideoPlayItem;

import java.util.List;

/**
 * 列表页交给全屏播放页的短视频列表（数据量大，不经 Intent 传递）
 */
public class ShortVideoManager {
    private static List<ShortVideoPlayItem> sPlayItems;

    public static List<ShortVideoPlayItem> getPlayItems() {
        return sPlayItems;
    }

    public static void setPlayItems(List<ShortVideoPlayItem> playItems) {
        sPlayItems = playItems;
    }
}
