/*
 * Holds one shared instance that requests transient audio focus on the music stream before video
 * plays, so other audio players pause, and abandons it afterwards. pauseAudioPlayer and
 * renewItPlayer both pass the shared mFocusListener, because audio focus is abandoned per
 * listener. The listener ignores all focus changes.
 */
package com.evmetro.znj.common;

import android.content.Context;
import android.media.AudioManager;

/**
 * 播放视频时暂停正在播放的音频（抢占音频焦点），离开时归还
 */
public class GalnefenVideoManager {
    private static GalnefenVideoManager sInstance;
    private final AudioManager.OnAudioFocusChangeListener mFocusListener = focusChange -> {
    };

    /**
     * Created on first use under the class lock, so concurrent first calls still get one instance.
     */
    public static synchronized GalnefenVideoManager getInstance() {
        if (sInstance == null) {
            sInstance = new GalnefenVideoManager();
        }
        return sInstance;
    }

    public void pauseAudioPlayer(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.requestAudioFocus(mFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    public void renewItPlayer(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.abandonAudioFocus(mFocusListener);
        }
    }
}
