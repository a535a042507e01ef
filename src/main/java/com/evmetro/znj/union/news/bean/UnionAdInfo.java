/*
 * Holds the ad list for one ad slot, as returned by queryUnionAdData.
 */
package com.evmetro.znj.union.news.bean;

import com.evmetro.znj.advert.model.AdInfo;

import java.util.List;

/**
 * 联盟广告位数据
 */
public class UnionAdInfo {
    private List<AdInfo> adList;

    public List<AdInfo> getAdList() {
        return adList;
    }
}
