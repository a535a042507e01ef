/*
 * A program entry in a radio schedule, adapted for the player. bcPlayListId identifies the playing
 * item, bcId is the detail id, and playUrl is passed through as the URL list. Liveness comes from
 * the string isLive, so only an entry marked "0" is treated as a live stream whose progress cannot
 * be dragged. The admin flag and the other flags are string codes as well.
 */
package com.evmetro.znj.zjfm.bean;

import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import java.util.List;

/**
 * 电台节目单中的一期节目：isLive 为 "0" 时直播中，isMine 为 "Y" 时已收藏，isAdmin 为 "Y" 时当前用户是节目管理员
 */
public class ZjProgramPlayItem extends ZjAbsAudioPlayItem {
    private String id;
    private String type;
    private String bcId;
    private String forum_id;
    private String bcPlayListId;
    private String bcName;
    private String bcDesc;
    private String bcImgUrl;
    private String chName;
    private String bcPlayDate;
    private String bcStartTime;
    private String bcEndTime;
    private String isLive;
    private String isMine;
    private String isAdmin;
    private String commentStatus;
    private List<String> playUrl;
    private List<ZjZhuBoItem> anchorList;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getBcId() {
        return bcId;
    }

    /**
     * bcId is the only id with a setter. getAudioDetailId returns it, so a new value changes the
     * detail id the player receives.
     */
    public void setBcId(String bcId) {
        this.bcId = bcId;
    }

    public String getForum_id() {
        return forum_id;
    }

    public String getBcPlayListId() {
        return bcPlayListId;
    }

    public String getBcName() {
        return bcName;
    }

    public String getBcDesc() {
        return bcDesc;
    }

    public String getBcImgUrl() {
        return bcImgUrl;
    }

    public String getChName() {
        return chName;
    }

    public String getBcPlayDate() {
        return bcPlayDate;
    }

    public String getBcStartTime() {
        return bcStartTime;
    }

    public String getBcEndTime() {
        return bcEndTime;
    }

    public String getIsLive() {
        return isLive;
    }

    public String getIsMine() {
        return isMine;
    }

    public String getCommentStatus() {
        return commentStatus;
    }

    public List<ZjZhuBoItem> getAnchorList() {
        return anchorList;
    }

    public boolean isAdmin() {
        return "Y".equals(isAdmin);
    }

    @Override
    public String getAudioPlayId() {
        // Uses bcPlayListId rather than bcId, so two entries with the same bcId but different
        // bcPlayListId count as different play items.
        return bcPlayListId;
    }

    @Override
    public String getAudioDetailId() {
        return bcId;
    }

    @Override
    public String getAudioPlayName() {
        return bcName;
    }

    @Override
    public List<String> getAudioPlayUrl() {
        return playUrl;
    }

    @Override
    public boolean isAudioLive() {
        // Only the exact string "0" means live; null or any other value gives false.
        return "0".equals(isLive);
    }

    @Override
    public int getAudioPageType() {
        return ZjRadioPlayManager.TYPE_PROGRAME;
    }
}
