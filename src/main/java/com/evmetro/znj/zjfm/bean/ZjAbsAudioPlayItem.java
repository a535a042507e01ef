/*
 * Common contract for anything the radio player can play. Each subclass maps its own fields onto a
 * play id, a detail id, a display name, a URL list, a live flag and a page type, and
 * isHasUrlInPlaying checks a URL against that list.
 */
package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 可交给 ZjRadioPlayManager 播放的音频：节目、回听、精选节目、城市电台等
 */
public abstract class ZjAbsAudioPlayItem implements Serializable {

    /**
     * 播放项的 id，判断是否正在播放同一项
     */
    public abstract String getAudioPlayId();

    /**
     * 所属电台 / 专辑的 id
     */
    public abstract String getAudioDetailId();

    /**
     * 通知栏显示的名称
     */
    public abstract String getAudioPlayName();

    /**
     * 依次播放的地址
     */
    public abstract List<String> getAudioPlayUrl();

    /**
     * 是否直播流（直播不可拖动进度）
     */
    public abstract boolean isAudioLive();

    /**
     * 播放来源页面，见 ZjRadioPlayManager.TYPE_*
     */
    public abstract int getAudioPageType();

    /**
     * url 是否为本项的播放地址之一
     */
    public boolean isHasUrlInPlaying(String url) {
        // A null url or a null list gives false instead of throwing, and so does an empty list.
        List<String> urls = getAudioPlayUrl();
        return url != null && urls != null && urls.contains(url);
    }
}
