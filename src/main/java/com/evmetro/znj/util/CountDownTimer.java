/*
 * Counts down whole seconds through a main-looper Handler. start resets the count and fires
 * onStart, then a self-reposting Runnable reports each remaining second, and onFinish follows at
 * zero. cancel stops it without calling onFinish.
 */
package com.evmetro.znj.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 按秒倒计时：start 时回调 onStart，之后每秒回调剩余秒数，结束回调 onFinish
 */
public abstract class CountDownTimer {

    private final long mTotalSeconds;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mRemain;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            // With 3 seconds, onTick(3) fires at once, then 2 and 1 a second apart, then onFinish
            // a second later. A total of 0 or less calls onFinish inside start.
            if (mRemain <= 0) {
                mRunning = false;
                onFinish();
                return;
            }
            onTick(mRemain);
            mRemain--;
            mHandler.postDelayed(this, 1000);
        }
    };

    public CountDownTimer(long totalSeconds) {
        mTotalSeconds = totalSeconds;
    }

    public void start() {
        // Cancelling first drops any pending tick from an earlier run, so two chains never
        // overlap.
        cancel();
        mRemain = mTotalSeconds;
        mRunning = true;
        onStart();
        // The first tick runs on the caller's thread; later ones run on the main looper.
        mTick.run();
    }

    public void cancel() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    protected abstract void onStart();

    public abstract void onTick(long secondsUntilFinished);

    protected abstract void onFinish();
}
