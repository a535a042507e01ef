// Stand-in for dueeeke videoplayer (ijkplayer, native code): a player is a device here: the view keeps the URL, position and state, and reports state changes to its controller and listeners on start, pause and release.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;
import com.dueeeke.videoplayer.listener.OnVideoViewCustListener;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.util.NetworkUtil;
import com.dueeeke.videoplayer.util.PlayerConstants;

import java.util.ArrayList;
import java.util.List;

public class IjkVideoView extends FrameLayout implements MediaPlayerControl {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    public static final int PLAYER_NORMAL = 10;

    private String mUrl;
    private PlayerConfig mPlayerConfig = new PlayerConfig.Builder().build();
    private BaseVideoController mVideoController;
    private final List<OnVideoViewStateChangeListener> mStateChangeListeners = new ArrayList<>();
    private OnVideoViewCustListener mCustListener;
    private int mCurrentPlayState = STATE_IDLE;
    private long mCurrentPosition;
    private View mStatusView;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayerConfig(PlayerConfig config) {
        mPlayerConfig = config;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setVideoController(BaseVideoController controller) {
        if (mVideoController != null) {
            removeView(mVideoController);
        }
        mVideoController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setPlayState(mCurrentPlayState);
            controller.setPlayerState(PLAYER_NORMAL);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void addOnVideoViewStateChangeListener(OnVideoViewStateChangeListener l) {
        mStateChangeListeners.add(l);
    }

    public void setVideoViewCustListener(OnVideoViewCustListener l) {
        mCustListener = l;
    }

    @Override
    public void start() {
        if (mCurrentPlayState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
            return;
        }
        if (mCurrentPlayState != STATE_IDLE && mCurrentPlayState != STATE_ERROR) {
            return;
        }
        // 移动网络下先提示，确认后再播放
        if (!PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK
                && NetworkUtil.getNetworkType(getContext()) == NetworkUtil.NETWORK_MOBILE) {
            showStatusView();
            return;
        }
        startPrepare();
    }

    private void startPrepare() {
        mCurrentPosition = 0;
        setPlayState(STATE_PREPARING);
        if (TextUtils.isEmpty(mUrl)) {
            setPlayState(STATE_ERROR);
            return;
        }
        // Preparation finishes at once, and no media is opened or decoded. The real view prepares
        // asynchronously and reaches PREPARED only when its player reports back.
        setPlayState(STATE_PREPARED);
        setPlayState(STATE_PLAYING);
    }

    @Override
    public void pause() {
        if (isPlaying()) {
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mCurrentPlayState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        }
    }

    /** 重新播放当前地址 */
    public void refresh() {
        startPrepare();
    }

    public void stopPlayback() {
        if (mCurrentPlayState != STATE_IDLE) {
            setPlayState(STATE_IDLE);
        }
    }

    public void release() {
        hideStatusView();
        mCurrentPosition = 0;
        if (mCurrentPlayState != STATE_IDLE) {
            setPlayState(STATE_IDLE);
        }
    }

    public boolean onBackPressed() {
        return mVideoController != null && mVideoController.onBackPressed();
    }

    @Override
    public boolean isPlaying() {
        return mCurrentPlayState == STATE_PLAYING;
    }

    public boolean isShowStatusView() {
        return mStatusView != null;
    }

    /** 没有解码器，时长未知 */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    public void seekTo(long pos) {
        // This stub only stores the position, and nothing advances it during playback, so
        // getCurrentPosition keeps returning the last seek or 0. The real view seeks its media
        // player and reads the position back from it.
        mCurrentPosition = pos;
    }

    private void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
        for (OnVideoViewStateChangeListener l : new ArrayList<>(mStateChangeListeners)) {
            l.onPlayStateChanged(playState);
        }
    }

    private void showStatusView() {
        if (mStatusView == null) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            TextView message = new TextView(getContext());
            message.setText("您正在使用移动网络，继续播放将消耗流量");
            layout.addView(message);
            Button button = new Button(getContext());
            button.setText("继续播放");
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK = true;
                    hideStatusView();
                    startPrepare();
                }
            });
            layout.addView(button);
            mStatusView = layout;
            addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mCustListener != null) {
            mCustListener.onShowStatusView(true);
        }
    }

    private void hideStatusView() {
        if (mStatusView == null) {
            return;
        }
        removeView(mStatusView);
        mStatusView = null;
        if (mCustListener != null) {
            mCustListener.onShowStatusView(false);
        }
    }
}
