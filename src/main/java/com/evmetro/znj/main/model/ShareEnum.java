/*
 * Share types, each mapped to the relative path of its web share page.
 */
package com.evmetro.znj.main.model;

/**
 * 分享类型：每种分享对应的 H5 分享页路径
 */
public enum ShareEnum {
    /**
     * The 24 constants each point to a distinct page.
     */
    SHARE_ZNJ("share/download.html"),
    IMAGE_TEXT_NEWS("share/news.html"),
    GOODS_DETAIL("share/goods.html"),
    SHOP("share/shop.html"),
    COMMUNOTY_FORUM("share/forum.html"),
    FM_TV_LIVE("share/tvLive.html"),
    FM_SHORT_VIDEO("share/shortVideo.html"),
    UNION_SHORT_VIDEO("share/unionShortVideo.html"),
    UNION_LIVE_NEWS("share/unionLiveNews.html"),
    UNION_LIVE_TV("share/unionLiveTv.html"),
    UNION_LIVE_VIDEO("share/unionLiveVideo.html"),
    UNION_CHOICE_AUDIO_DETAIL("share/unionAudio.html"),
    UNION_CHOICE_VIDEO_DETAIL("share/unionVideo.html"),
    AUDIO_ALBUM("share/audioAlbum.html"),
    VIDEO_ALBUM("share/videoAlbum.html"),
    CHOICE_AUDIO_LIVING("share/audioLiving.html"),
    CHOICE_TV_LIVING("share/tvLiving.html"),
    CHOICE_AUDIO_PLAYING("share/audioPlaying.html"),
    CHOICE_VIDEO_PLAYING("share/videoPlaying.html"),
    CITY_RADIO_DETAIL("share/cityRadio.html"),
    PERSONAL_ANCHOR_USERINFO("share/anchor.html"),
    RADIO_PROGRAM_DETAIL("share/radioStation.html"),
    RADIO_PROGRAM_PLAYING("share/radioProgram.html"),
    TOPIC_POST_DETAIL("share/topicPost.html");

    /**
     * The path is relative and has no leading slash.
     */
    private final String path;

    ShareEnum(String path) {
        this.path = path;
    }

    /**
     * 分享页相对路径，由 ShareUtil 拼上分享域名与资源 id
     */
    public String getPath() {
        return path;
    }
}
