/*
 * One program episode, live or replay, that plugs into the shared audio player by mapping its
 * fields onto ZjAbsAudioPlayItem. id is the play id, bcId the detail id, forumName the shown name
 * and playUrl the URL list. The single isLive flag decides both isAudioLive and the player page
 * type.
 */
package com.evmetro.znj.zjfm.bean.radio;

import com.evmetro.znj.zjfm.bean.ZjAbsAudioPlayItem;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import java.util.List;

/**
 * 电台的一期节目（直播或回听）：isLive 为 "1" 时直播中，开始 / 结束时间为 HH:mm
 */
public class ZjHearInfo extends ZjAbsAudioPlayItem {
    private String id;
    private String bcId;
    private String forumName;
    private String fmName;
    private String programLogo;
    private String startDate;
    private String startTime;
    private String endTime;
    private String isLive;
    private List<String> playUrl;

    public String getId() {
        return id;
    }

    public String getBcId() {
        return bcId;
    }

    public String getForumName() {
        return forumName;
    }

    public String getFmName() {
        return fmName;
    }

    public String getProgramLogo() {
        return programLogo;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIsLive() {
        return isLive;
    }

    @Override
    public String getAudioPlayId() {
        return id;
    }

    @Override
    public String getAudioDetailId() {
        return bcId;
    }

    @Override
    public String getAudioPlayName() {
        return forumName;
    }

    @Override
    public List<String> getAudioPlayUrl() {
        return playUrl;
    }

    @Override
    public boolean isAudioLive() {
        // Only the exact string "1" counts as live; null, "0" or any other value is treated as a
        // replay.
        return "1".equals(isLive);
    }

    @Override
    public int getAudioPageType() {
        // Live episodes get the station page type and all others the replay type; e.g. isLive "0"
        // gives TYPE_RADIO_HEAR.
        return isAudioLive() ? ZjRadioPlayManager.TYPE_RADIO_STATION : ZjRadioPlayManager.TYPE_RADIO_HEAR;
    }
}
