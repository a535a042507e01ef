/*
 * Immutable pair sent with a reward event: the rewarded item's list position, or -1 for the detail
 * page, and the count just given.
 */
package com.evmetro.znj.zjfm.bean;

import java.io.Serializable;

/**
 * 打赏结果（EventBus 3310）：列表中的位置（-1 为详情页）和本次打赏数
 */
public class ZjRewardBean implements Serializable {
    private int position;
    private int rewardCount;

    public int getPosition() {
        return position;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public ZjRewardBean(int position, int rewardCount) {
        this.position = position;
        this.rewardCount = rewardCount;
    }
}
