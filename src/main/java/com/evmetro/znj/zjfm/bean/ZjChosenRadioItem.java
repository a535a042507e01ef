/*
 * Lets a city radio channel be handed to the player. The channel id serves as both the play id and
 * the detail id, the channel's URL list is passed through as is, and every channel counts as a
 * live stream opened from the city radio page.
 */
package com.evmetro.znj.zjfm.bean;

import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import java.util.List;

/**
 * 城市广播的一个频道，可直接收听直播流
 */
public class ZjChosenRadioItem extends ZjAbsAudioPlayItem {
    private String chId;
    private String channelName;
    private String channelDesc;
    private String channelLogoUrl;
    private List<String> playUrl;

    public String getChId() {
        return chId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelDesc() {
        return channelDesc;
    }

    public String getChannelLogoUrl() {
        return channelLogoUrl;
    }

    public List<String> getPlayUrl() {
        return playUrl;
    }

    @Override
    public String getAudioPlayId() {
        return chId;
    }

    @Override
    public String getAudioDetailId() {
        return chId;
    }

    @Override
    public String getAudioPlayName() {
        return channelName;
    }

    @Override
    public List<String> getAudioPlayUrl() {
        return playUrl;
    }

    /**
     * Fixed to true, so the player treats every channel as live audio whose progress cannot be
     * dragged.
     */
    @Override
    public boolean isAudioLive() {
        return true;
    }

    @Override
    public int getAudioPageType() {
        return ZjRadioPlayManager.TYPE_CITY_RADIO_DETAIL;
    }
}
