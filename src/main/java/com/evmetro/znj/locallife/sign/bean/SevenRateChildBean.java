/*
 * One day's rate and timestamp, both kept as strings in public fields.
 */
package com.evmetro.znj.locallife.sign.bean;

/**
 * 某一天的收益率，dateline 为日期（秒级时间戳）
 */
public class SevenRateChildBean {
    public String dayrate;
    public String dateline;
}
