/*
 * Plays the ordered URLs of a play item one after another, using the app's `MediaPlayer`, and
 * posts playback state as numbered EventBus events. `startNewAudio` releases any previous player,
 * opens the URL at the given index, takes audio focus and registers a call-state listener once. On
 * completion it moves on to the next URL or, after the last one, posts the finished events. Focus
 * loss and non-idle call states go through `autoPause`, which sets `isNeedAutoResume` only if
 * audio was really playing. `autoResume` on focus gain therefore restarts only what it paused
 * itself, and only while `isBackCanAutoResume` is true.
 */
package com.evmetro.znj.zjfm.view;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.evmetro.znj.player.MediaPlayer;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjAbsAudioPlayItem;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class ZjPlayAudioController implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, IAudioOpt {

  private ZjAbsAudioPlayItem mPlayItem;
  private Context mContext;
  private MediaPlayer mMediaPlayer;
  /**
   * Position in `getAudioPlayUrl()` of the URL being played; `onCompletion` advances it and
   * `getPlayingUrl` reads it.
   */
  private int mCurPlayUrlIndex;

  private AudioManager mAudioManager;
  private MyOnAudioFocusChangeListener mAudioFocusListener;
  /**
   * Set once a focus request is granted; `endStartBackMusic` abandons focus only when it is set.
   */
  private boolean vIsActive = false;
  private boolean isNeedAutoResume = false;

  // 控制是否后续可以自动播放，主播主动停止，临时停止等，就可以通过改变这个调节
  private boolean isBackCanAutoResume = true;

  private TelephonyManager mManager;
  private MyPhoneStateListener mPhoneStateListener;

  AudioFocusRequest audioFocusRequest;

  public ZjPlayAudioController() {
    mContext = ZjBridge.instance().getContext();
  }

  @Override
  public void startNewAudio(ZjAbsAudioPlayItem absAudioPlayItem, final int audioIndexUrl) {
    try {
      stop();
      mPlayItem = absAudioPlayItem;
      if (mMediaPlayer == null) {
        mMediaPlayer = new MediaPlayer();
      }
      mCurPlayUrlIndex = audioIndexUrl;
      // `get` throws an unchecked index exception when `audioIndexUrl` is outside the list; only
      // `IOException` is caught below.
      mMediaPlayer.openVideo(mContext, !mPlayItem.isAudioLive(), absAudioPlayItem.getAudioPlayUrl().get(mCurPlayUrlIndex));
      mMediaPlayer.setOnPreparedListener(this);
      mMediaPlayer.setOnCompletionListener(this);
      EventBusUtil.postEvent(new EventBean<>(3303));
      // A pending auto-resume from the earlier item is cleared, and `isBackCanAutoResume` is set
      // back to true just after, so a new item starts with no pause carried over.
      resetAutoStatus();
      beginPauseBackMusic();
      initPhoneStateListener();
      isBackCanAutoResume = true;
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private void initPhoneStateListener() {
    // The guard keeps the listener from being registered with `TelephonyManager` more than once,
    // no matter how many items are started.
    if (mPhoneStateListener == null) {
      mManager = ((TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE));
      mPhoneStateListener = new MyPhoneStateListener();
      mManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }
  }

  @Override
  public void setPlayItem(ZjAbsAudioPlayItem absAudioPlayItem) {
    mPlayItem = absAudioPlayItem;
  }

  @Override
  public void start() {
    if (mMediaPlayer != null) {
      EventBusUtil.postEvent(new EventBean<>(3303));
      mMediaPlayer.start();
      beginPauseBackMusic();
    }
  }

  @Override
  public void pause() {
    if (mMediaPlayer != null) {
      mMediaPlayer.pause();
      EventBusUtil.postEvent(new EventBean<>(3304));
      EventBusUtil.postEvent(new EventBean<>(3306));
    }
  }

  @Override
  public synchronized void stop() {
    if (mMediaPlayer != null) {
      endStartBackMusic();
      mMediaPlayer.stop();
      // Calling `pause` here posts the 3304 and 3306 events even though playback was just stopped.
      pause();
      mMediaPlayer.reset();
      mMediaPlayer.release();
      mMediaPlayer = null;
    }
  }

  @Override
  public void seekTo(long msec) {
    if (mMediaPlayer != null) {
      mMediaPlayer.seekTo(msec);
    }
  }

  @Override
  public void onPrepared() {
    EventBus.getDefault().post(new EventBean<>(3301));
  }

  @Override
  public void onCompletion() {
    // The completion is ignored whenever `Util.isFastClick()` returns false.
    if (!Util.isFastClick()) {
      return;
    }
    stop();
    // With three URLs and index 1, 3 - 1 = 2 > 1, so index 2 starts next. At index 2 the test 2 >
    // 2 fails, so events 3304 and 3302 are posted instead.
    if (mPlayItem != null && mPlayItem.getAudioPlayUrl().size() - 1 > mCurPlayUrlIndex) {
      startNewAudio(mPlayItem, mCurPlayUrlIndex + 1);
    } else {
      EventBus.getDefault().post(new EventBean<>(3304));
      EventBus.getDefault().post(new EventBean<>(3302));
    }
  }

  @Override
  public ZjAbsAudioPlayItem getPlayItem() {
    return mPlayItem;
  }

  @Override
  public String getPlayingUrl() {
    // Returns "" when there is no item, no URL list, or the index is past the end.
    if (mPlayItem != null && mPlayItem.getAudioPlayUrl() != null && mPlayItem.getAudioPlayUrl().size() > mCurPlayUrlIndex) {
      return mPlayItem.getAudioPlayUrl().get(mCurPlayUrlIndex);
    }
    return "";
  }

  @Override
  public boolean isPlayIng() {
    return mMediaPlayer != null && mMediaPlayer.isPlaying();
  }

  @Override
  public int getDuration() {
    return (mMediaPlayer == null) ? 0 : mMediaPlayer.getDuration();
  }

  @Override
  public int getCurrentPosition() {
    return (mMediaPlayer == null) ? 0 : mMediaPlayer.getCurrentPosition();
  }

  @Override
  public int getSecondaryProgress() {
    return (mMediaPlayer == null) ? 0 : mMediaPlayer.getSecondaryProgress();
  }

  @Override
  public void autoPause() {
    // Only a player that is actually playing is flagged, so a user pause is not undone by a later
    // focus gain.
    if (isPlayIng()) {
      isNeedAutoResume = true;
      pause();
    }
  }

  @Override
  public void autoResume() {
    // Both flags must hold; `setBackCanAutoResume(false)` blocks resuming even after an automatic
    // pause.
    if (isNeedAutoResume && isBackCanAutoResume) {
      resetAutoStatus();
      EventBusUtil.postEvent(new EventBean<>(3300));
      start();
    }
  }

  public void setBackCanAutoResume(boolean backCanAutoResume) {
    isBackCanAutoResume = backCanAutoResume;
  }

  public void resetAutoStatus() {
    isNeedAutoResume = false;
  }

  private void beginPauseBackMusic() {
    if (mAudioManager == null) {
      mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
      mAudioFocusListener = new MyOnAudioFocusChangeListener();
    }
    // This is the stream-based `requestAudioFocus` form; only a granted result marks focus as
    // held.
    if (mAudioManager
        .requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN)
        == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
      vIsActive = true;
    }
  }

  private void endStartBackMusic() {
    try {
      if (vIsActive) {
        if (mAudioManager != null) {
          mAudioManager.abandonAudioFocus(mAudioFocusListener);
        }
      }
    } catch (Exception e) {
    }
  }

  public class MyOnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public void onAudioFocusChange(int focusChange) {
      // Permanent, transient and duckable losses all pause the same way; only a full gain tries to
      // resume.
      switch (focusChange) {
        case AudioManager.AUDIOFOCUS_LOSS:
          autoPause();
          break;
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
          autoPause();
          break;
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
          autoPause();
          break;
        case AudioManager.AUDIOFOCUS_GAIN:
          autoResume();
          break;
      }
    }
  }

  private class MyPhoneStateListener extends PhoneStateListener {
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
      super.onCallStateChanged(state, incomingNumber);
      // Ringing or an active call pauses playback; a return to idle does not resume it here.
      if (state != TelephonyManager.CALL_STATE_IDLE) {
        autoPause();
      }
    }
  }

}
