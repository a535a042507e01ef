/*
 * Groups the featured home page data into seven lists of ZjChoiceItem: one hot list, plus audio
 * and video variants of the better, ranking and latest sections. Each list is read and replaced
 * through its own getter and setter. The getters hand back the stored list itself rather than a
 * copy, and a list that was never set stays null.
 */
package com.evmetro.znj.zjfm.bean;

import com.evmetro.znj.zjfm.bean.rsp.ZjChoiceItem;

import java.io.Serializable;
import java.util.List;

/**
 * 精选首页的数据：热点、精品音频 / 视频、排行、最新
 */
public class ZjHomeChoiceModel implements Serializable {
    /**
     * The only section without an audio/video split.
     */
    private List<ZjChoiceItem> hotNewList;
    /**
     * All seven lists share one element type, so the field an item sits in, not the item itself,
     * decides which section it belongs to.
     */
    private List<ZjChoiceItem> audioBetterList;
    private List<ZjChoiceItem> videoBetterList;
    private List<ZjChoiceItem> audioRankList;
    private List<ZjChoiceItem> videoRankList;
    private List<ZjChoiceItem> audioLatestList;
    private List<ZjChoiceItem> videoLatestList;

    public List<ZjChoiceItem> getHotNewList() {
        return hotNewList;
    }

    public void setHotNewList(List<ZjChoiceItem> hotNewList) {
        this.hotNewList = hotNewList;
    }

    public List<ZjChoiceItem> getAudioBetterList() {
        return audioBetterList;
    }

    public void setAudioBetterList(List<ZjChoiceItem> audioBetterList) {
        this.audioBetterList = audioBetterList;
    }

    public List<ZjChoiceItem> getVideoBetterList() {
        return videoBetterList;
    }

    public void setVideoBetterList(List<ZjChoiceItem> videoBetterList) {
        this.videoBetterList = videoBetterList;
    }

    public List<ZjChoiceItem> getAudioRankList() {
        return audioRankList;
    }

    public void setAudioRankList(List<ZjChoiceItem> audioRankList) {
        this.audioRankList = audioRankList;
    }

    public List<ZjChoiceItem> getVideoRankList() {
        return videoRankList;
    }

    public void setVideoRankList(List<ZjChoiceItem> videoRankList) {
        this.videoRankList = videoRankList;
    }

    public List<ZjChoiceItem> getAudioLatestList() {
        return audioLatestList;
    }

    public void setAudioLatestList(List<ZjChoiceItem> audioLatestList) {
        this.audioLatestList = audioLatestList;
    }

    public List<ZjChoiceItem> getVideoLatestList() {
        return videoLatestList;
    }

    public void setVideoLatestList(List<ZjChoiceItem> videoLatestList) {
        this.videoLatestList = videoLatestList;
    }
}
