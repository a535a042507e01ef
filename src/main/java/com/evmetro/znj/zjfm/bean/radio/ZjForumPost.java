/*
 * Interactive post that reuses ZjMsgData fields and adds a comment switch and program logo. Its
 * two setters overwrite inherited fields in place, the reward one taking the new total, not an
 * increment.
 */
package com.evmetro.znj.zjfm.bean.radio;

import com.evmetro.znj.zjfm.bean.ZjMsgData;

/**
 * 电台的互动帖子（轻互动 / 话题帖子），内容字段同 ZjMsgData
 */
public class ZjForumPost extends ZjMsgData {
    /**
     * 评论开关，见 ZjConfig.CMT_STATUS_*
     */
    private String isComment;
    private String programLogo;

    public String getIsComment() {
        return isComment;
    }

    public String getProgramLogo() {
        return programLogo;
    }

    public void setItemContentType(String itemContentType) {
        this.itemContentType = itemContentType;
    }

    /**
     * 打赏后更新打赏总数
     */
    public void setRewardNum(String rewardNum) {
        this.itemRewardCnt = rewardNum;
    }
}
