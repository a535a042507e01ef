/*
 * Records microphone audio into a new AMR-NB file on each prepareAudio call, inside a directory
 * that must be set first with setRecordDir. It reports start or failure to a single listener. One
 * shared instance holds the current recorder and file path. release stops recording and keeps the
 * file, cancel also deletes it, and getCurrentFilePath returns the path of the kept file. The
 * expected order is setRecordDir, then prepareAudio, then release or cancel.
 */
package com.evmetro.znj.zjfm.post_detail.other;

import android.media.MediaRecorder;

import java.io.File;
import java.util.UUID;

/**
 * 录制语音评论（amr 文件）
 */
public class ZjAudioManager {

  /**
   * Created on the first getInstance call and reused after that, so the recorder, directory and
   * listener are shared by every caller.
   */
  private static ZjAudioManager mInstance;

  private MediaRecorder mMediaRecorder;
  private String mDir;
  private String mCurrentFilePath;
  /**
   * True only between a successful start and the next release; release calls stop only when this
   * is set.
   */
  private boolean isPrepared;
  private AudioStageListener mListener;

  public interface AudioStageListener {
    /**
     * 录音已开始
     */
    void wellPrepared();

    /**
     * 没有录音权限（录音机启动失败）
     */
    void unPermission();
  }

  private ZjAudioManager() {
  }

  public static ZjAudioManager getInstance() {
    if (mInstance == null) {
      synchronized (ZjAudioManager.class) {
        if (mInstance == null) {
          mInstance = new ZjAudioManager();
        }
      }
    }
    return mInstance;
  }

  /**
   * prepareAudio builds a File from this before its try block, so a null directory throws a
   * NullPointerException to the caller instead of reaching unPermission.
   */
  public void setRecordDir(String dir) {
    mDir = dir;
  }

  public void setOnAudioStageListener(AudioStageListener listener) {
    mListener = listener;
  }

  /**
   * 开始录音，成功后回调 wellPrepared
   */
  public void prepareAudio() {
    // Reset first so that a failure before start never leads release to call stop on a recorder
    // that never started.
    isPrepared = false;
    File dir = new File(mDir);
    if (!dir.exists()) {
      dir.mkdirs();
    }
    // A random UUID name gives each attempt its own file; earlier recordings are not removed here.
    File file = new File(dir, UUID.randomUUID().toString() + ".amr");
    mCurrentFilePath = file.getAbsolutePath();
    try {
      mMediaRecorder = new MediaRecorder();
      mMediaRecorder.setOutputFile(mCurrentFilePath);
      mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
      mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
      mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
      mMediaRecorder.prepare();
      mMediaRecorder.start();
      isPrepared = true;
      if (mListener != null) {
        mListener.wellPrepared();
      }
    } catch (Exception e) {
      e.printStackTrace();
      // If the failure happened before start, isPrepared is still false, so release only frees the
      // recorder. The partial file is then deleted and the path cleared, so getCurrentFilePath
      // returns null.
      release();
      new File(mCurrentFilePath).delete();
      mCurrentFilePath = null;
      if (mListener != null) {
        mListener.unPermission();
      }
    }
  }

  /**
   * 停止录音，保留文件
   */
  public void release() {
    if (mMediaRecorder != null) {
      try {
        if (isPrepared) {
          mMediaRecorder.stop();
        }
      } catch (RuntimeException e) {
        // 录音时间太短时 stop 会失败
        e.printStackTrace();
      }
      // Called even when stop threw, so the recorder's resources are freed in every case.
      mMediaRecorder.release();
      mMediaRecorder = null;
    }
    isPrepared = false;
  }

  /**
   * 停止录音并删除文件
   */
  public void cancel() {
    // Releasing first stops the recorder before its output file is deleted.
    release();
    if (mCurrentFilePath != null) {
      new File(mCurrentFilePath).delete();
      mCurrentFilePath = null;
    }
  }

  /**
   * Null before the first recording, after a failed start, and after cancel.
   */
  public String getCurrentFilePath() {
    return mCurrentFilePath;
  }
}
