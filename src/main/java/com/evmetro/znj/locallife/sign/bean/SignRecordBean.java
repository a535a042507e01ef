/*
 * One record row with its time, amount and remark, all kept as strings and read through getters
 * only.
 */
package com.evmetro.znj.locallife.sign.bean;

/**
 * 签到记录 / 签到收益明细的一条：时间（秒级时间戳）、金额、说明
 */
public class SignRecordBean {
    private String dateline;
    private String money;
    private String remark;

    public String getDateline() {
        return dateline;
    }

    public String getMoney() {
        return money;
    }

    public String getRemark() {
        return remark;
    }
}
