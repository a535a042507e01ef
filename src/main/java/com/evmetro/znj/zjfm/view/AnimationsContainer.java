/*
 * Plays frame-by-frame animations by cycling an ImageView through the drawable ids listed in an
 * array resource. The outer object reads the frame ids once and fixes the delay between frames.
 * Each FramesSequenceAnimation it creates runs its own loop on a main-thread Handler, reposting
 * itself until stopped or until the view is collected. A second start while running does nothing.
 */
package com.evmetro.znj.zjfm.view;

import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.evmetro.znj.zjfm.ZjBridge;

import java.lang.ref.WeakReference;

/**
 * 逐帧动画：按 fps 依次把数组资源中的图片设给 ImageView（正在播放的动画图标）
 */
public class AnimationsContainer {

    private final int[] mFrames;
    private final int mDelayMillis;

    private AnimationsContainer(int arrayResId, int fps) {
        // Frame ids are read through ZjBridge's context resources, and an entry that is not a
        // resource yields 0.
        TypedArray array = ZjBridge.instance().getContext().getResources().obtainTypedArray(arrayResId);
        mFrames = new int[array.length()];
        for (int i = 0; i < array.length(); i++) {
            mFrames[i] = array.getResourceId(i, 0);
        }
        // A TypedArray must be recycled once its values are read.
        array.recycle();
        // An fps below 1 is treated as 1 to avoid dividing by zero. At 3 fps the delay is 1000 / 3
        // = 333 ms.
        mDelayMillis = 1000 / Math.max(fps, 1);
    }

    /**
     * @param arrayResId 帧图片的数组资源
     * @param fps        每秒帧数
     */
    public static AnimationsContainer getInstance(int arrayResId, int fps) {
        return new AnimationsContainer(arrayResId, fps);
    }

    /**
     * 在 imageView 上播放的动画，调用 start() 开始
     */
    public FramesSequenceAnimation createProgressDialogAnim(ImageView imageView) {
        return new FramesSequenceAnimation(imageView);
    }

    public class FramesSequenceAnimation {
        /**
         * A weak reference, so pending frame callbacks don't keep the view alive.
         */
        private final WeakReference<ImageView> mImageView;
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private int mIndex;
        private boolean mRunning;

        private final Runnable mNextFrame = new Runnable() {
            @Override
            public void run() {
                ImageView view = mImageView.get();
                if (!mRunning || view == null || mFrames.length == 0) {
                    mRunning = false;
                    return;
                }
                // The index advances before drawing, so a fresh animation first shows frame 1.
                // With 8 frames it wraps from 7 to 0.
                mIndex = (mIndex + 1) % mFrames.length;
                view.setImageResource(mFrames[mIndex]);
                mHandler.postDelayed(this, mDelayMillis);
            }
        };

        FramesSequenceAnimation(ImageView imageView) {
            mImageView = new WeakReference<>(imageView);
        }

        public synchronized void start() {
            if (mRunning) {
                return;
            }
            // The flag is set before posting so the first run passes its check. mIndex is kept, so
            // a restart continues where stop left off.
            mRunning = true;
            mHandler.post(mNextFrame);
        }

        public synchronized void stop() {
            mRunning = false;
            // Removing the queued callback ends the loop. Clearing mRunning also makes any run
            // that still executes return without reposting.
            mHandler.removeCallbacks(mNextFrame);
        }

        public boolean isRunning() {
            return mRunning;
        }
    }
}
