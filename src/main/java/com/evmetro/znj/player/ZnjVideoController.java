/*
 * Control overlay for a video player. It has a play/pause button, a bottom bar with current time,
 * total time and a seek bar, and a thin bottom progress bar. While the overlay is attached to a
 * window, a self-reposting task calls updateProgress every second, and clicking play refreshes it
 * at once. updateProgress reads position and duration from the player held by the base controller
 * and turns them into a fraction. It pushes that fraction to whichever views are not hidden and to
 * an optional progress listener. Dragging the seek bar seeks only when the touch is released.
 */
package com.evmetro.znj.player;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.evmetro.znj.R;

import java.util.Locale;

/**
 * 视频控制层：播放/暂停、底部进度条与时间，每秒刷新进度
 */
public class ZnjVideoController extends BaseVideoController {
    /**
     * Refresh period in milliseconds.
     */
    private static final int PROGRESS_INTERVAL = 1000;
    private final ImageView mPlayButton;
    private final View mBottomContainer;
    private final TextView mCurrentTime;
    private final TextView mTotalTime;
    private final SeekBar mSeekBar;
    private final ProgressBar mBottomProgress;
    private IProgressChangerListener mProgressListener;
    private boolean isForceHideBottom;
    private boolean isBottomProgressInvisible;
    /**
     * Reposts itself after each run, so it keeps going until removeCallbacks in
     * onDetachedFromWindow stops it.
     */
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public ZnjVideoController(Context context) {
        super(context);
        mPlayButton = mControllerView.findViewById(R.id.znj_controller_play);
        mBottomContainer = mControllerView.findViewById(R.id.znj_controller_bottom);
        mCurrentTime = mControllerView.findViewById(R.id.znj_controller_current_time);
        mTotalTime = mControllerView.findViewById(R.id.znj_controller_total_time);
        mSeekBar = mControllerView.findViewById(R.id.znj_controller_seek);
        mBottomProgress = mControllerView.findViewById(R.id.znj_controller_bottom_progress);
        mPlayButton.setOnClickListener(v -> {
            // The base controller's player may not be set yet; clicks are ignored then.
            if (mMediaPlayer == null) {
                return;
            }
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            } else {
                mMediaPlayer.start();
            }
            // Refreshes immediately so the button's selected state follows the click instead of
            // waiting up to a second.
            updateProgress();
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mMediaPlayer != null) {
                    // Multiplies before dividing to keep precision: a 200000 ms duration with
                    // progress 500 of max 1000 seeks to 100000 ms.
                    mMediaPlayer.seekTo(mMediaPlayer.getDuration() * seekBar.getProgress() / seekBar.getMax());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.znj_video_controller;
    }

    /**
     * 始终隐藏底部控制栏
     */
    public void setForceHideBtmConroller(boolean forceHide) {
        isForceHideBottom = forceHide;
        // GONE removes the bar from layout; the flag also stops updateProgress from writing into
        // its views.
        mBottomContainer.setVisibility(forceHide ? GONE : VISIBLE);
    }

    /**
     * 隐藏最底部的细进度条
     */
    public void setBottomProgressInvisible(boolean invisible) {
        isBottomProgressInvisible = invisible;
        // INVISIBLE keeps the bar's space in the layout; the flag stops updateProgress from
        // setting its progress.
        mBottomProgress.setVisibility(invisible ? INVISIBLE : VISIBLE);
    }

    public void setProgressListener(IProgressChangerListener listener) {
        mProgressListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the one-second loop; post queues the first run on the view's message queue rather
        // than running it here.
        post(mProgressTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before detaching so the loop does not keep running and holding this view after
        // it leaves the window.
        removeCallbacks(mProgressTask);
        super.onDetachedFromWindow();
    }

    private void updateProgress() {
        if (mMediaPlayer == null) {
            return;
        }
        int position = (int) mMediaPlayer.getCurrentPosition();
        int duration = (int) mMediaPlayer.getDuration();
        // A duration of 0 or less gives 0 instead of dividing by zero; 30000 ms of 120000 ms gives
        // 0.25.
        float percent = duration > 0 ? position * 1f / duration : 0;
        mPlayButton.setSelected(mMediaPlayer.isPlaying());
        if (!isForceHideBottom) {
            mCurrentTime.setText(stringForTime(position));
            mTotalTime.setText(stringForTime(duration));
            // Scaled to the bar's own max: 0.25 with a max of 1000 sets 250.
            mSeekBar.setProgress((int) (percent * mSeekBar.getMax()));
        }
        if (!isBottomProgressInvisible) {
            mBottomProgress.setProgress((int) (percent * mBottomProgress.getMax()));
        }
        if (mProgressListener != null) {
            // The listener gets raw milliseconds plus the 0 to 1 fraction, even when both bars are
            // hidden.
            mProgressListener.onProgress(position, duration, percent);
        }
    }

    private static String stringForTime(int timeMs) {
        // Integer division drops milliseconds, and minutes are not wrapped into hours, so 125000
        // ms shows "02:05" and 3725000 ms shows "62:05".
        int totalSeconds = timeMs / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }
}
