/*
 * Represents a radio station parsed from the station list and hands it to the shared audio player
 * through the ZjAbsAudioPlayItem overrides. The station id serves as both play id and detail id,
 * the name serves as the play name, and every station reports itself as live.
 */
package com.evmetro.znj.broadcast.radio.model;

import com.evmetro.znj.zjfm.bean.ZjAbsAudioPlayItem;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import java.util.List;

/**
 * 一个广播电台：频率、台标、正在直播的节目与直播流地址
 */
public class GbAllFmInfos extends ZjAbsAudioPlayItem {
    private int fmId;
    private String name;
    private String logo;
    private String programName;
    private List<String> playUrl;

    public int getFmId() {
        return fmId;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getProgramName() {
        return programName;
    }

    @Override
    public String getAudioPlayId() {
        // Play id and detail id are the same decimal string: station 93 yields "93" for both.
        return String.valueOf(fmId);
    }

    @Override
    public String getAudioDetailId() {
        return String.valueOf(fmId);
    }

    @Override
    public String getAudioPlayName() {
        return name;
    }

    @Override
    public List<String> getAudioPlayUrl() {
        return playUrl;
    }

    @Override
    public boolean isAudioLive() {
        return true;
    }

    @Override
    public int getAudioPageType() {
        // Tells the player manager to treat this item as a radio-station page.
        return ZjRadioPlayManager.TYPE_RADIO_STATION;
    }
}
