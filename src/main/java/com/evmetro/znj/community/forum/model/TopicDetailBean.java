/*
 * Pairs a post's detail with its reward record, so ForumDetailPresenter can deliver both in one
 * emission after fetching them in turn. Both fields are final.
 */
package com.evmetro.znj.community.forum.model;

import com.evmetro.znj.mine.reward.bean.RewardRecordBean;

/**
 * 帖子详情页的数据：帖子详情与打赏记录
 */
public class TopicDetailBean {
    private final ForumDetailInfo detailInfo;
    private final RewardRecordBean rewardRecordBean;

    public TopicDetailBean(ForumDetailInfo detailInfo, RewardRecordBean rewardRecordBean) {
        this.detailInfo = detailInfo;
        this.rewardRecordBean = rewardRecordBean;
    }

    public ForumDetailInfo getDetailInfo() {
        return detailInfo;
    }

    public RewardRecordBean getRewardRecordBean() {
        return rewardRecordBean;
    }
}
