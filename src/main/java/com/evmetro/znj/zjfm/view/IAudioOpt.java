/*
 * Declares the playback operations handed out by the play service's binder. They cover loading an
 * item by url index, transport control, seeking, progress queries, and an automatic pause/resume
 * pair kept apart from start and pause.
 */
package com.evmetro.znj.zjfm.view;

import com.evmetro.znj.zjfm.bean.ZjAbsAudioPlayItem;

/**
 * 音频播放操作，由播放服务中的 {@link ZjPlayAudioController} 实现
 */
public interface IAudioOpt {

    /**
     * 播放 playItem 的第 audioIndexUrl 个地址
     */
    void startNewAudio(ZjAbsAudioPlayItem playItem, int audioIndexUrl);

    void setPlayItem(ZjAbsAudioPlayItem playItem);

    void start();

    void pause();

    void stop();

    void seekTo(long msec);

    ZjAbsAudioPlayItem getPlayItem();

    String getPlayingUrl();

    boolean isPlayIng();

    int getDuration();

    int getCurrentPosition();

    int getSecondaryProgress();

    /**
     * 失去音频焦点、来电时暂停，之后可自动恢复
     */
    void autoPause();

    void autoResume();
}
