/*
 * Carries the three lists of the live home block: live now, upcoming and featured.
 * UnionLiveFragment hands the whole object to the header view. Each list stays null until it is
 * set.
 */
package com.evmetro.znj.union.live.bean;

import java.util.List;

/**
 * 联盟直播首页：正在直播、直播预告、直播精选
 */
public class LiveHomeModel {
    private List<LiveItem> livingList;
    private List<LiveItem> preLiveList;
    private List<LiveItem> betterLiveList;

    public List<LiveItem> getLivingList() {
        return livingList;
    }

    public void setLivingList(List<LiveItem> livingList) {
        this.livingList = livingList;
    }

    public List<LiveItem> getPreLiveList() {
        return preLiveList;
    }

    public void setPreLiveList(List<LiveItem> preLiveList) {
        this.preLiveList = preLiveList;
    }

    public List<LiveItem> getBetterLiveList() {
        return betterLiveList;
    }

    public void setBetterLiveList(List<LiveItem> betterLiveList) {
        this.betterLiveList = betterLiveList;
    }
}
