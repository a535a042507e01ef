/*
 * Wraps the platform audio player so playback starts by itself once asynchronous preparation
 * finishes, and tracks the latest buffering percentage. openVideo resets state and starts
 * preparing; the prepared callback sets isPrepared, starts playback and then notifies the
 * listener. Every control and query checks isPrepared first, so calls made before preparation or
 * after stop, reset or release are ignored or return 0 instead of reaching the platform player in
 * a state it rejects. The isVod flag also blocks seeking and hides the duration for live streams.
 */
package com.evmetro.znj.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;

import java.io.IOException;

/**
 * 音频播放：封装系统 MediaPlayer，异步准备好后自动开始，并记录缓冲进度
 */
public class MediaPlayer {
    private final android.media.MediaPlayer mPlayer = new android.media.MediaPlayer();
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    /**
     * Set only by the prepared callback; cleared by openVideo, stop, reset and release.
     */
    private boolean isPrepared;
    private boolean isVod;
    /**
     * Last value from buffering updates, 0 to 100; cleared only by openVideo, not by stop or
     * reset.
     */
    private int mBufferPercent;

    public MediaPlayer() {
        mPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        mPlayer.setOnPreparedListener(mp -> {
            isPrepared = true;
            // Start is called before the listener runs, so onPrepared observers are notified after
            // playback has been requested.
            mp.start();
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared();
            }
        });
        mPlayer.setOnCompletionListener(mp -> {
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion();
            }
        });
        mPlayer.setOnBufferingUpdateListener((mp, percent) -> mBufferPercent = percent);
    }

    /**
     * @param isVod 点播（可拖动进度）为 true，直播为 false
     */
    public void openVideo(Context context, boolean isVod, String url) throws IOException {
        this.isVod = isVod;
        isPrepared = false;
        mBufferPercent = 0;
        // reset returns the player to idle so a new data source can be set whatever the previous
        // state; if setDataSource throws, prepareAsync is skipped and isPrepared stays false, so
        // all controls stay inert.
        mPlayer.reset();
        mPlayer.setDataSource(context, Uri.parse(url));
        mPlayer.prepareAsync();
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void start() {
        if (isPrepared) {
            mPlayer.start();
        }
    }

    public void pause() {
        if (isPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public void stop() {
        if (isPrepared) {
            mPlayer.stop();
        }
        // Cleared even when not prepared: after stop the platform player must be prepared again,
        // so start does nothing until the next openVideo.
        isPrepared = false;
    }

    public void reset() {
        isPrepared = false;
        mPlayer.reset();
    }

    public void release() {
        isPrepared = false;
        mPlayer.release();
    }

    public void seekTo(long msec) {
        // Live streams (isVod false) ignore seeks.
        if (isPrepared && isVod) {
            mPlayer.seekTo((int) msec);
        }
    }

    public boolean isPlaying() {
        return isPrepared && mPlayer.isPlaying();
    }

    public int getDuration() {
        // Returns 0 for live streams and before preparation.
        return isPrepared && isVod ? mPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return isPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    /**
     * 已缓冲的百分比
     */
    public int getSecondaryProgress() {
        return mBufferPercent;
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnCompletionListener {
        void onCompletion();
    }
}
