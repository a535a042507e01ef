/*
 * Holds the fields of one live event as strings, and is Java-serializable. The adapters read its
 * name, logo, city name, start time and status through these getters. Only some fields have
 * getters, and getIsComment changes the stored flag rather than returning it as it is.
 */
package com.evmetro.znj.union.live.bean;

import java.io.Serializable;

public class LiveItem implements Serializable {
    private String id;
    private String oldId;
    private String city;
    private String typeId;
    private String type;
    private String name;
    private String startTime;
    private String endTime;
    private String createTime;
    private String description;
    private String banner;
    private String title;
    private String logo;
    private String url;
    private String interact;
    //是否可以评论（与展示状态相反）
    private String isComment;
    //城市名称
    private String cityName;

    private String view;

    private String status;
    //直播状态
    private String liveStatus;
    private String isClickPraise;
    private String actualViewTimes;
    private String number;
    //活动顺序
    private String liveOrder;
    //直播入口 是否显示
    private String isShow;
    //是否在线直播
    private String isLive;
    private String channelId;
    private String updateTime;
    private String viewTimes;
    private String maxView;
    private String fmId;
    private String location;
    private String shareImg;
    //类型名称
    private String typeName;
    private String topicid;

    public String getTopicid() {
        return topicid;
    }

    //动态 直播 状态
    public String getCustStatus() {
        return liveStatus;
    }

    /**
     * The stored flag is flipped into a display value. "0" becomes "1", and any other value,
     * including null or an empty string, becomes "0".
     */
    public String getIsComment() {
        // 1可以评论，0是不可以评论（传过来的状态是相反的，这里转换成展示用的值）
        if ("0".equals(isComment)) {
            // Example: a stored isComment of "0" returns "1", while a stored "1" returns "0".
            return "1";
        } else {
            return "0";
        }
    }

    public String getId() {
        return id;
    }

    public String getOldId() {
        return oldId;
    }

    public String getCity() {
        return city;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getLogo() {
        return logo;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public String getCityName() {
        return cityName;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getTypeName() {
        return typeName;
    }
}
