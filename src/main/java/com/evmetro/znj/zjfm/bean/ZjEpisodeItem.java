/*
 * An episode of a featured album that the player can play. getAudioPlayUrl wraps the single
 * episodePlayUrl in a fresh list. The episode id identifies the playing item and the album id is
 * the detail id. Episodes are never live and are reported as played from the featured-audio page.
 * setAlbumId and setPostNum let callers fill in the album and update the comment count locally.
 */
package com.evmetro.znj.zjfm.bean;

import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选专辑中的一期节目（音频或视频）
 */
public class ZjEpisodeItem extends ZjAbsAudioPlayItem {
    private String episodeId;
    private String albumId;
    private String episodeName;
    private String episodeDesc;
    private String episodeImgUrl;
    private String episodePlayUrl;
    private String episodePlayCnt;
    private long episodeDuration;
    private String episodeTime;
    private String episodeShareImgUrl;
    private String share_title;
    private String share_desc;
    private int postNum;
    private String commentStatus;

    public String getEpisodeId() {
        return episodeId;
    }

    public String getAlbumId() {
        return albumId;
    }

    /**
     * getAudioDetailId reads this field, so the value set here is what the player receives as the
     * detail id.
     */
    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getEpisodeName() {
        return episodeName;
    }

    public String getEpisodeDesc() {
        return episodeDesc;
    }

    public String getEpisodeImgUrl() {
        return episodeImgUrl;
    }

    public String getEpisodePlayUrl() {
        return episodePlayUrl;
    }

    public String getEpisodePlayCnt() {
        return episodePlayCnt;
    }

    public long getEpisodeDuration() {
        return episodeDuration;
    }

    public String getEpisodeTime() {
        return episodeTime;
    }

    public String getEpisodeShareImgUrl() {
        return episodeShareImgUrl;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public int getPostNum() {
        return postNum;
    }

    public void setPostNum(int postNum) {
        this.postNum = postNum;
    }

    public String getCommentStatus() {
        return commentStatus;
    }

    @Override
    public String getAudioPlayId() {
        return episodeId;
    }

    @Override
    public String getAudioDetailId() {
        return albumId;
    }

    @Override
    public String getAudioPlayName() {
        return episodeName;
    }

    @Override
    public List<String> getAudioPlayUrl() {
        // Builds a new list on each call. A null episodePlayUrl gives an empty list, so
        // isHasUrlInPlaying then returns false instead of matching against null.
        List<String> urls = new ArrayList<>();
        if (episodePlayUrl != null) {
            urls.add(episodePlayUrl);
        }
        return urls;
    }

    @Override
    public boolean isAudioLive() {
        return false;
    }

    @Override
    public int getAudioPageType() {
        return ZjRadioPlayManager.TYPE_CHOICE_AUDIO;
    }
}
