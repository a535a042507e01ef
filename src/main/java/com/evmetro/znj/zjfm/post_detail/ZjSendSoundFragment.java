/*
 * Implements a hold-to-talk voice recording panel. Pressing the button asks for audio focus and
 * has the shared ZjAudioManager prepare a recording. Its wellPrepared callback starts a 100 ms
 * timer that animates the level image, shows a final countdown and ends the take at the time
 * limit. Dragging away from the button switches to a cancel state. Lifting the finger then either
 * passes the file to ICallBack, discards it, or flags it as too short. reset() is the common
 * teardown: it releases the recorder, stops the timer, abandons audio focus and resumes radio
 * playback.
 */
package com.evmetro.znj.zjfm.post_detail;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RecorderFileUitl;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.BaseZJFragment;
import com.evmetro.znj.zjfm.post_detail.other.ZjAudioManager;
import com.evmetro.znj.zjfm.post_detail.other.ZjMediaManager;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 发表语音
 */

public class ZjSendSoundFragment extends BaseZJFragment implements View.OnTouchListener {

  @BindView(R.id.tvPressSpeek)
  TextView tvPressSpeek;
  @BindView(R.id.ivStatusBg)
  ImageView ivStatusBg;
  @BindView(R.id.layoutCount)
  View layoutCount;
  @BindView(R.id.tv_countdown)
  TextView tvCount;
  @BindView(R.id.view_unable)
  View view_unable;

  /**
   * These state values choose the button text and status image in changeState. DISTANCE_Y_CANCEL
   * is the pixel margin above and below the button before a drag counts as a cancel.
   */
  private static final int STATE_NORMAL = 1;
  private static final int STATE_RECORDING = 2;
  private static final int STATE_WANT_TO_CANCEL = 3;
  private static final int STATE_TIME_SHORT = 4;
  private static final int DISTANCE_Y_CANCEL = 50;
  private int mCurrentState = STATE_NORMAL;
  private boolean isHasRecordPermission = false;
  /**
   * isRecording is set only in wellPrepared, so MOVE events before that are ignored. isTouching
   * tells wellPrepared whether the finger is still down.
   */
  private boolean isRecording = false;
  private boolean isTouching = false;
  /**
   * The limit is in seconds. mTime grows by 0.1 per timer tick, so the limit is reached after
   * about 600 ticks, give or take float rounding.
   */
  private int mMaxRecordTime = 60;
  private float mTime = 0;
  private boolean isOverTime = false;
  /**
   * Six animation frames picked by (mTime / 0.2) % 6, so each frame lasts two ticks; for example,
   * mTime 1.3 gives 6 % 6, which is frame 0.
   */
  private int resRecording[] = new int[]{R.drawable.yuyin_voice_1,
      R.drawable.yuyin_voice_2,
      R.drawable.yuyin_voice_3,
      R.drawable.yuyin_voice_4,
      R.drawable.yuyin_voice_5,
      R.drawable.yuyin_voice_6};

  private ZjAudioManager mAudioManager;

  private Disposable mCountdownDis;
  /**
   * Makes doShock fire once per recording; reset clears it.
   */
  private boolean isShcok;

  private ICallBack mCallBack;
  private String mCommentStatus;

  public static ZjSendSoundFragment instance() {
    ZjSendSoundFragment fragment = new ZjSendSoundFragment();
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.zjfm_layout_cmt_send_sound;
  }

  @Override
  public void onViewCreated(View contentView, Bundle savedInstanceState) {
    super.onViewCreated(contentView, savedInstanceState);

    GradientDrawable gradientDrawable =
        (GradientDrawable) DrawableUtils.makeGradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
            new int[]{0xFFFFFFFF, 0xFFE7E7E7, 0xFFF4F4F4});
    gradientDrawable.setCornerRadius(DensityUtils.dpToPixel(mContext, 16));
    gradientDrawable.setStroke(DensityUtils.dpToPixel(mContext, 0.5f), 0xFFDDDDDD);
    ViewUtils.setBackgroundDrawable(tvPressSpeek, gradientDrawable);
    tvPressSpeek.setOnTouchListener(this);

    mAudioManager = ZjAudioManager.getInstance();
    mAudioManager.setRecordDir(RecorderFileUitl.getAppRecordDir(mContext).toString());
    // wellPrepared can arrive after the finger has lifted, and then recording is torn down at once
    // instead of starting the timer.
    mAudioManager.setOnAudioStageListener(new ZjAudioManager.AudioStageListener() {
      @Override
      public void wellPrepared() {
        isRecording = true;
        if (!isTouching) {
          reset();
        } else {
          // 录音时停止播放
          ZjMediaManager.pause();
          ZjRadioPlayManager.getInstance().autoPause();
          startTimer();
        }
      }

      @Override
      public void unPermission() {
        reset();
      }
    });

    reqPermission();
    setCommentStatus(mCommentStatus);
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    int action = motionEvent.getAction();
    int x = (int) motionEvent.getX();
    int y = (int) motionEvent.getY();
    boolean isShort = false;
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        // Without permission the touch is not consumed and a fresh request is made, so a later
        // press can record.
        if (!isHasRecordPermission) {
          reqPermission();
          return false;
        } else {
          reqAudioFocus();
        }
        isTouching = true;
        isRecording = false;
        // isRecording is cleared first so that MOVE events are ignored until prepareAudio reports
        // wellPrepared.
        mAudioManager.prepareAudio();
        break;
      case MotionEvent.ACTION_MOVE:
        if (isRecording) {
          if (isWantToCancel(x, y)) {
            changeState(STATE_WANT_TO_CANCEL);
          } else {
            // Once the time limit has been hit, dragging back inside does not restore the
            // recording state.
            if (!isOverTime) {
              changeState(STATE_RECORDING);
            }
          }
        }
        break;
      case MotionEvent.ACTION_UP:
        if (mCurrentState == STATE_RECORDING) {
          // Releases under 0.8 s (eight ticks) are rejected. isShort delays the too-short state
          // until after reset has set the state to NORMAL, which would otherwise hide it.
          if (mTime < 0.8f) {
            isShort = true;
          } else {
            recordSucess();
          }
        } else if (mCurrentState == STATE_WANT_TO_CANCEL) {
          mAudioManager.cancel();
        }
        reset();
        if (isShort)
          changeState(STATE_TIME_SHORT);
        break;
      case MotionEvent.ACTION_CANCEL:
        reset();
        break;
    }
    // Returning true keeps the MOVE and UP events of this gesture coming to this listener.
    return true;
  }

  /**
   * Coordinates are relative to the button. There is no horizontal margin, and the vertical margin
   * is DISTANCE_Y_CANCEL: with a height of 100, y = -60 or 151 cancels, while y = -50 does not.
   */
  private boolean isWantToCancel(int x, int y) {
    if (x < 0 || x > tvPressSpeek.getWidth()) {
      return true;
    }
    if (y < -DISTANCE_Y_CANCEL || y > tvPressSpeek.getHeight() + DISTANCE_Y_CANCEL) {
      return true;
    }
    return false;
  }

  private void reset() {
    changeState(STATE_NORMAL);
    isRecording = false;
    isTouching = false;
    isShcok = false;
    isOverTime = false;
    ivStatusBg.setVisibility(View.GONE);
    mAudioManager.release();
    // Undoes the disallow set in reqAudioFocus, so parent containers can intercept touches again.
    tvPressSpeek.getParent().requestDisallowInterceptTouchEvent(false);
    if (mCountdownDis != null) {
      mCountdownDis.dispose();
      mCountdownDis = null;
    }
    AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    // Passes null to match the null listener given to requestAudioFocus.
    audioManager.abandonAudioFocus(null);
    // 结束后恢复播放
    ZjRadioPlayManager.getInstance().autoResume();
  }

  /**
   * 请求焦点
   */
  private void reqAudioFocus() {
    AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    // Stops a scrolling parent from taking over the drag while recording.
    tvPressSpeek.getParent().requestDisallowInterceptTouchEvent(true);
  }

  private void changeState(int state) {
    // A call with the current state does nothing. The per-tick frame updates are therefore done in
    // startTimer, not here.
    if (mCurrentState != state) {
      mCurrentState = state;
      switch (mCurrentState) {
        case STATE_NORMAL:
          layoutCount.setVisibility(View.GONE);
          ivStatusBg.setVisibility(View.GONE);
          tvPressSpeek.setText("按住说话");
          break;
        case STATE_RECORDING:
          tvPressSpeek.setText("松开结束");
          ivStatusBg.setVisibility(View.VISIBLE);
          ivStatusBg.setImageResource(resRecording[(int) (mTime / 0.2f) % 6]);
          break;
        case STATE_WANT_TO_CANCEL:
          tvPressSpeek.setText("松开取消");
          ivStatusBg.setVisibility(View.VISIBLE);
          ivStatusBg.setImageResource(R.drawable.yuyin_cancel);
          break;
        case STATE_TIME_SHORT:
          ivStatusBg.setVisibility(View.VISIBLE);
          ivStatusBg.setImageResource(R.drawable.tooshort_gantanhao);
          // A one-shot one-second delay that hides the image only if no new press is under way. It
          // is not kept in mCountdownDis, so reset does not stop it.
          Observable.interval(1000, TimeUnit.MILLISECONDS)
              .take(1)
              .compose(RxUtil.<Long>applySchedulers())
              .subscribeWith(new SimpleDisposableObserver<Long>() {
                @Override
                public void onNext(Long aLong) {
                  super.onNext(aLong);
                  if (!isTouching)
                    ivStatusBg.setVisibility(View.GONE);
                }
              });
          break;
      }
    }
  }

  /**
   * The result comes back through the listener, and isHasRecordPermission is only set there.
   */
  private void reqPermission() {
    Acp.getInstance(getContext()).request(new AcpOptions.Builder()
            .setPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.VIBRATE)
            .build(),
        new AcpListener() {
          @Override
          public void onGranted() {
            isHasRecordPermission = true;
          }

          @Override
          public void onDenied(List<String> permissions) {
            isHasRecordPermission = false;
            ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
          }
        });
  }

  private void startTimer() {
    // Disposes any earlier timer so that only one interval advances mTime.
    if (mCountdownDis != null) {
      mCountdownDis.dispose();
      mCountdownDis = null;
    }
    mTime = 0;
    mCountdownDis = Observable.interval(100, TimeUnit.MILLISECONDS)
        .compose(RxUtil.<Long>applySchedulers())
        .subscribeWith(new SimpleDisposableObserver<Long>() {
          @Override
          public void onNext(Long aLong) {
            super.onNext(aLong);
            mTime += 0.1f;
            if (mCurrentState == STATE_RECORDING) {
              ivStatusBg.setImageResource(resRecording[(int) (mTime / 0.2f) % 6]);
            }

            // At the limit, recordSucess calls reset, which disposes this timer and clears
            // isOverTime, then hands over the file.
            if (mTime >= mMaxRecordTime) {
              isOverTime = true;
              recordSucess();
            } else {
              showRemainTime();
            }
          }
        });
  }

  /**
   * 显示剩余时间
   */
  private void showRemainTime() {
    // The value is truncated: mTime 50.0 gives 10, so nothing is shown; mTime 50.1 gives 9. The
    // counter then runs from 9 down to 0.
    int remainTime = (int) (mMaxRecordTime - mTime);
    if (remainTime < 10) {
      // 开始倒数时提醒
      if (!isShcok) {
        isShcok = true;
        doShock();
      }
      // The countdown replaces the level image and hides it again on every tick, since the
      // per-tick frame update does not change visibility.
      ivStatusBg.setVisibility(View.GONE);
      layoutCount.setVisibility(View.VISIBLE);
      tvCount.setText("" + remainTime);
    }
  }

  /**
   * 录音成功
   */
  private void recordSucess() {
    // mTime is read after reset, which leaves it unchanged, so the callback gets the elapsed
    // seconds. The path is read from the manager after release.
    reset();
    if (mCallBack != null) {
      mCallBack.call(mTime, mAudioManager.getCurrentFilePath());
    }
  }

  /**
   * 振动
   */
  private void doShock() {
    Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
    // The entries are alternating off and on durations in milliseconds, and a repeat index of -1
    // plays the pattern once.
    long[] pattern = {100, 400, 100, 400}; // 停止 开启 停止 开启
    vibrator.vibrate(pattern, -1);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stops the timer so it no longer updates views after destruction.
    if (mCountdownDis != null) {
      mCountdownDis.dispose();
      mCountdownDis = null;
    }
  }

  /**
   * "0" shows an overlay over the button that shows a toast instead of recording. Any other value,
   * including null, hides it. The value is stored so onViewCreated can apply it when views were
   * not yet bound.
   */
  public void setCommentStatus(String status) {
    mCommentStatus = status;
    if (view_unable != null) {
      if ("0".equals(status)) {
        view_unable.setVisibility(View.VISIBLE);
        view_unable.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ToastUtil.showShortToast(R.string.zjfm_comment_unable);
          }
        });
      } else {
        view_unable.setVisibility(View.GONE);
      }
    }
  }

  public void setCallBack(ICallBack callBack) {
    mCallBack = callBack;
  }

  /**
   * Receives the elapsed seconds and the file path when a recording is released normally or
   * reaches the limit.
   */
  public interface ICallBack {
    void call(float time, String path);
  }
}
