/*
 * Holds the program detail page's data in public fields: the play list, the current play item, hot
 * goods and topics. It does no work of its own.
 */
package com.evmetro.znj.zjfm.radio.custom;

import com.evmetro.znj.zjfm.bean.ZjGoodsItem;
import com.evmetro.znj.zjfm.bean.ZjProgramPlayItem;
import com.evmetro.znj.zjfm.bean.ZjTopicItem;

import java.util.List;

/**
 * 节目详情页的数据：播放列表、当前播放详情、爆品、话题
 */
public class ZjProgramDetailModel {
    public List<ZjProgramPlayItem> playList;
    public ZjProgramPlayItem playDetailInfo;
    public List<ZjGoodsItem> hotGoods;
    public List<ZjTopicItem> topicItemList;
}
