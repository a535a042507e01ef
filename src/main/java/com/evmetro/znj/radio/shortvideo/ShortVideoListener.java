/*
 * Callbacks from short-video list and player views: share an item, praise an item at a list
 * position, and play.
 */
package com.evmetro.znj.radio.shortvideo;

import com.evmetro.znj.radio.shortvideo.model.ShortVideoPlayItem;

/**
 * 短视频列表 / 播放页的分享、点赞、播放暂停
 */
public interface ShortVideoListener {
    void share(ShortVideoPlayItem playItem);

    void praise(int position, ShortVideoPlayItem playItem);

    void play();
}
