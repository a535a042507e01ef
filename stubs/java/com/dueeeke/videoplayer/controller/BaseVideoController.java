// Stand-in for dueeeke videoplayer: the controls laid over a video view; it inflates its layout and is told the play and player states.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseVideoController extends FrameLayout {

    protected View mControllerView;
    protected MediaPlayerControl mMediaPlayer;
    protected int mCurrentPlayState;
    protected int mCurrentPlayerState;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mControllerView = LayoutInflater.from(context).inflate(getLayoutId(), this);
    }

    protected abstract int getLayoutId();

    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }

    public void setPlayState(int playState) {
        mCurrentPlayState = playState;
    }

    public void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
    }

    /** 控制器自己处理返回键时返回 true */
    public boolean onBackPressed() {
        return false;
    }
}
