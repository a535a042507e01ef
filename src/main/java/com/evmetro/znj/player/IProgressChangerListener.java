package com.evmetro.znj.player;

/**
 * 播放进度变化
 */
public interface IProgressChangerListener {
    /**
     * @param progress 当前位置（毫秒）
     * @param duration 总时长（毫秒）
     * @param percent  已播放比例
     */
    void onProgress(int progress, int duration, float percent);
}
