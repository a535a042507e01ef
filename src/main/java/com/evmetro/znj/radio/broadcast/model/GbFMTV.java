/*
 * Response holder for the broadcast TV home page, carrying four lists: banner ads, hot
 * interactions, live TV channels and picked-out recommendations. Fields have getters only, and any
 * list is null if never assigned.
 */
package com.evmetro.znj.radio.broadcast.model;

import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.broadcast.video.model.GbVideoLiveItem;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;

import java.util.List;

/**
 * 广播-电视页（gdmm/get bcTvHome）：轮播广告、热门互动、电视直播、精选推荐
 */
public class GbFMTV {
    private List<AdInfo> bannerAdInfos;
    private List<VideoLiveInfoItem.BcProgramLiveListBean> hotInteractList;
    private List<GbVideoLiveItem.DataBean> liveTvInfo;
    private List<AdInfo> pickOutList;

    public List<AdInfo> getBannerAdInfos() {
        return bannerAdInfos;
    }

    public List<VideoLiveInfoItem.BcProgramLiveListBean> getHotInteractList() {
        return hotInteractList;
    }

    public List<GbVideoLiveItem.DataBean> getLiveTvInfo() {
        return liveTvInfo;
    }

    public List<AdInfo> getPickOutList() {
        return pickOutList;
    }
}
