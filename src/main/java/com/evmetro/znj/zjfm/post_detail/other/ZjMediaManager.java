/*
 * Plays one audio file at a time through a single shared static MediaPlayer that is reused across
 * calls. playSound creates or resets the player, prepares it synchronously, and the prepared
 * listener pauses the radio manager's playback before starting. pause and resume share a flag, so
 * resume restarts only after a pause made here. release frees the player so the next playSound
 * builds a fresh one.
 */
package com.evmetro.znj.zjfm.post_detail.other;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import java.io.IOException;

/**
 * 播放语音文件
 */
public class ZjMediaManager {
  private static final String TAG = "MediaManager";

  public static MediaPlayer mPlayer;
  private static boolean isPause;
  static AudioManager mAudioManager;

  public static void playSound(String filePath,
                               final MediaPlayer.OnCompletionListener onCompletionListener) {
    // A new player gets an error listener that resets it; an existing one is reset so
    // setDataSource can be called again.
    if (mPlayer == null) {
      mPlayer = new MediaPlayer();
      mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
          mPlayer.reset();
          return false;
        }
      });
    } else {
      mPlayer.reset();
    }
    try {
      mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mPlayer.setOnCompletionListener(onCompletionListener);
      mPlayer.setOnPreparedListener(new MyOnPreparedListener());
      mPlayer.setDataSource(filePath);
      // prepare() blocks; each caught exception is only printed, leaving the player unstarted.
      mPlayer.prepare();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (SecurityException e) {
      e.printStackTrace();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  static class MyOnPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public void onPrepared(MediaPlayer mp) {
      // The radio manager's playback is paused before this file starts.
      ZjRadioPlayManager.getInstance().autoPause();
      if (mPlayer != null) {
        mPlayer.start();
      }
    }
  }

  public static void pause() {
    if (mPlayer != null && mPlayer.isPlaying()) {
      mPlayer.pause();
      isPause = true;
    }
  }

  public static boolean isPlaying() {
    if (mPlayer != null && mPlayer.isPlaying()) {
      return true;
    }
    return false;
  }

  public static void resume() {
    if (mPlayer != null && isPause) {
      mPlayer.start();
      isPause = false;
    }
  }

  public static void release() {
    if (mPlayer != null) {
      mPlayer.release();
      // Clearing the field makes the next playSound create and configure a new player.
      mPlayer = null;
    }
  }
}
