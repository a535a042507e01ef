/*
 * One message of a private conversation: read-only fields from the server plus a local showTime
 * flag that the display can switch off for each item.
 */
package com.evmetro.znj.locallife.message;

import com.evmetro.lib.utils.TimeUtils;

/**
 * 私信中的一条消息：type 1 文字，2 图片（content 为图片地址）；createTime 为秒级时间戳
 */
public class IMsgDetailItemBean {
    private int id;
    private int sender;
    private int receiver;
    private int type;
    private String content;
    private String createTime;
    /**
     * Transient, so Java serialization skips it; it starts true, so every item shows its time
     * until setShowTime(false) is called.
     */
    private transient boolean showTime = true;

    public int getId() {
        return id;
    }

    public int getSender() {
        return sender;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * 显示用的发送时间
     */
    public String getRealTime() {
        return TimeUtils.formatTime(createTime, "yyyy-MM-dd HH:mm");
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }
}
