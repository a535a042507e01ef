/*
 * Immutable pair, filled only through its constructor, that groups the ad list with the cat-food
 * and stamp counts for the exchange page header.
 */
package com.evmetro.znj.mine.reward.bean;

import com.evmetro.znj.advert.model.AdInfo;

import java.util.List;

/**
 * 猫粮兑换页头部：广告与我的猫粮、粮票数量
 */
public class LpConvertHeadBean {

    private final List<AdInfo> adList;
    private final FoodstampCountBean foodstampNum;

    public LpConvertHeadBean(List<AdInfo> adList, FoodstampCountBean foodstampNum) {
        // The list reference is stored as given, so later changes to the passed list show through
        // getAdList.
        this.adList = adList;
        this.foodstampNum = foodstampNum;
    }

    public List<AdInfo> getAdList() {
        return adList;
    }

    public FoodstampCountBean getFoodstampNum() {
        return foodstampNum;
    }
}
