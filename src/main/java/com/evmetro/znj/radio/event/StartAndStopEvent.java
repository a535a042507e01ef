/*
 * Mutable event payload: the sender sets the flag before posting and receivers read it with
 * isStartAndStopPlay; it defaults to false.
 */
package com.evmetro.znj.radio.event;

/**
 * RxBus 事件：开始播放视频时通知电台音频暂停（false），或恢复（true）
 */
public class StartAndStopEvent {
    private boolean startAndStopPlay;

    public boolean isStartAndStopPlay() {
        return startAndStopPlay;
    }

    public void setStartAndStopPlay(boolean startAndStopPlay) {
        this.startAndStopPlay = startAndStopPlay;
    }
}
