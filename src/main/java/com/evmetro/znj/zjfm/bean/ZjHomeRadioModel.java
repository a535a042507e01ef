package com.evmetro.znj.zjfm.bean;

import com.evmetro.znj.zjfm.bean.radio.ZjBcInfo;
import com.evmetro.znj.zjfm.bean.rsp.ZjChoiceItem;

import java.io.Serializable;
import java.util.List;

/**
 * 电台首页的数据，由多个接口合并
 */
public class ZjHomeRadioModel implements Serializable {

    //直播电台
    public List<ZjBcInfo> chList;
    //精选、热点
    public List<ZjChoiceItem> qualityList;
    //热门话题
    public List<ZjTopicItem> topicList;
    //正在互动（头条）
    public List<ZjInteractionInfo> bcTopList;
    //活动精彩推荐
    public List<ZjLastActivities> lastActList;
    //主播热推
    public List<ZjZhuBoItem> recZhuBoList;
}
