/*
 * Hosts one SurfaceView and connects it to the IPlayer obtained for the application context. The
 * surface is handed to the player when it is created and detached when it is destroyed.
 * setDataSource attaches the surface and passes the url, while start, pause, isPlaying and release
 * delegate to the player. Once setVideoSize supplies the dimensions, onMeasure fits the surface
 * inside the view at the video's aspect ratio, and CENTER gravity centers it.
 */
package com.galnefen.media.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.galnefen.media.IPlayer;

/**
 * @description 直播画面：一个居中的 SurfaceView，画面交给 IPlayer 播放
 */
public class PlayerCallView extends FrameLayout {

    private final SurfaceView mSurfaceView;
    private final IPlayer mIPlayer;
    private int mVideoWidth;
    private int mVideoHeight;

    public PlayerCallView(Context context) {
        this(context, null);
    }

    public PlayerCallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIPlayer = IPlayer.getInstance(context.getApplicationContext());
        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mIPlayer.SetVideoSurface(mSurfaceView, null);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // 画面大小由 onMeasure 按视频宽高比决定
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The SurfaceView's surface goes away when the view is hidden or detached, so the
                // player is given no surface then.
                mIPlayer.SetVideoSurface(null, null);
            }
        });
    }

    public void setDataSource(String url) {
        // The surface is passed again here because it may already exist, in which case
        // surfaceCreated will not fire for this source.
        mIPlayer.SetVideoSurface(mSurfaceView, null);
        mIPlayer.setDataSource(url);
    }

    /**
     * 按视频宽高比缩放画面
     */
    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Until a positive size is known, the surface keeps the full size from the normal
        // FrameLayout measure.
        if (mVideoWidth <= 0 || mVideoHeight <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Cross-multiplying compares the aspect ratios without division. For a 1080x600 view and a
        // 1920x1080 video, 1080*1080 > 600*1920, so the view is wider and width becomes
        // 600*1920/1080 = 1066 while height stays 600.
        if (width * mVideoHeight > height * mVideoWidth) {
            width = height * mVideoWidth / mVideoHeight;
        } else {
            height = width * mVideoHeight / mVideoWidth;
        }
        // Only the child is re-measured, and the view keeps its own measured size. The smaller
        // surface is then centered by its CENTER gravity during layout.
        mSurfaceView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void start() {
        mIPlayer.start();
    }

    public void pause() {
        mIPlayer.pause();
    }

    public boolean isPlaying() {
        return mIPlayer.isPlaying();
    }

    public void release() {
        mIPlayer.stop();
    }
}
