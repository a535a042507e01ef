/*
 * Bundles the live home page data: a category list plus three lists of ZjLiveListItem for live
 * now, upcoming and replays. Each list has a getter and a setter that store the reference as
 * given, so an unset list stays null.
 */
package com.evmetro.znj.zjfm.bean;

import com.evmetro.znj.zjfm.bean.live.ZjLiveTypeItem;

import java.io.Serializable;
import java.util.List;

/**
 * 视频直播 / 电视首页的数据：分类、直播中、预告、回顾
 */
public class ZjLiveHomeModel implements Serializable {
    /**
     * Holds ZjLiveTypeItem from the live package, unlike the other three lists.
     */
    private List<ZjLiveTypeItem> liveTypeList;
    private List<ZjLiveListItem> livingList;
    private List<ZjLiveListItem> toLiveList;
    private List<ZjLiveListItem> reviewList;

    public List<ZjLiveTypeItem> getLiveTypeList() {
        return liveTypeList;
    }

    public void setLiveTypeList(List<ZjLiveTypeItem> liveTypeList) {
        this.liveTypeList = liveTypeList;
    }

    public List<ZjLiveListItem> getLivingList() {
        return livingList;
    }

    public void setLivingList(List<ZjLiveListItem> livingList) {
        this.livingList = livingList;
    }

    public List<ZjLiveListItem> getToLiveList() {
        return toLiveList;
    }

    public void setToLiveList(List<ZjLiveListItem> toLiveList) {
        this.toLiveList = toLiveList;
    }

    public List<ZjLiveListItem> getReviewList() {
        return reviewList;
    }

    public void setReviewList(List<ZjLiveListItem> reviewList) {
        this.reviewList = reviewList;
    }
}
