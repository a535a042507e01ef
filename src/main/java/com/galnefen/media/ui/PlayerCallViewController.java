/*
 * Overlays control chrome on a PlayerCallView and wires it to the IPlayer for the application
 * context. init takes over the player's load, playing, size, error and call callbacks. These drive
 * the wait bar, play button, living label, video sizing, error layout and call panel.
 * setDataSource then starts a source with the wait bar shown. onClick handles full screen and the
 * call panel itself, reports the other taps to the listener as CLICK_ codes, and uses the
 * listener's boolean answer to decide whether the call panel opens. A pause chosen by the user is
 * remembered, so onActivityResume does not undo it.
 */
package com.galnefen.media.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galnefen.media.IPlayer;

/**
 * @description 直播播放器与导播连线的控制层：标题栏（返回、名称、分享）、底栏（播放、连线、全屏）、
 * 加载中、网络出错、移动网络提示，以及连线面板
 */
public class PlayerCallViewController extends FrameLayout implements View.OnClickListener {

    /** 播放 */
    public static final int CLICK_PLAY = 10003;
    /** 暂停 */
    public static final int CLICK_PAUSE = 10004;
    /** 返回 */
    public static final int CLICK_BACK = 20001;
    /** 分享 */
    public static final int CLICK_SHARE = 20002;
    /** 连线导播（需登录） */
    public static final int CLICK_CALL = 30001;
    /** 出错后重新加载 */
    public static final int CLICK_RELOAD = 40001;
    /** 移动网络下继续播放 */
    public static final int CLICK_3G_PLAY = 40005;

    private final PlayerCallView mPlayerCallView;
    private final View mTopContainer;
    private final View mBottomContainer;
    private final TextView mLiving;
    private final ImageView mPlay;
    private final ImageView mCall;
    private final ImageView mFullScreenButton;
    private final View mWaitBar;
    private final View mErrorLayout;
    private final View mNetworkTipsLayout;
    private final IPlayer mIPlayer;

    /**
     * Non-null exactly while the call panel is attached; isEnableFunction, release and the call
     * button all test it.
     */
    private View mCallPanel;
    private TextView mCallTip;
    private OnPlayerCallViewControllerListener mListener;
    private boolean mFullScreen;
    private boolean mEnableCall;
    /**
     * Set when the user pauses with the play button, and cleared on play or on a new source.
     */
    private boolean mPausedByUser;

    public PlayerCallViewController(Context context) {
        this(context, null);
    }

    public PlayerCallViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.player_call_view_controller, this, true);
        mIPlayer = IPlayer.getInstance(context.getApplicationContext());
        mPlayerCallView = findViewById(R.id.player_call_view);
        mTopContainer = findViewById(R.id.top_container);
        mBottomContainer = findViewById(R.id.bottom_container);
        mLiving = findViewById(R.id.x1player_living);
        mPlay = findViewById(R.id.x1player_play);
        mCall = findViewById(R.id.x1player_call);
        mFullScreenButton = findViewById(R.id.x1player_full_screen);
        mWaitBar = findViewById(R.id.x1player_wait_bar);
        mErrorLayout = findViewById(R.id.x1player_error_rl);
        mNetworkTipsLayout = findViewById(R.id.x1player_3g_layout);

        findViewById(R.id.x1player_back).setOnClickListener(this);
        findViewById(R.id.x1player_action_share).setOnClickListener(this);
        findViewById(R.id.x1player_reload_layout).setOnClickListener(this);
        findViewById(R.id.x1player_3g_play_layout).setOnClickListener(this);
        mPlay.setOnClickListener(this);
        mCall.setOnClickListener(this);
        mFullScreenButton.setOnClickListener(this);
        // Tapping the video shows or hides only the bottom bar; the top bar is controlled by
        // showOrHideTitleView.
        mPlayerCallView.setOnClickListener(v -> toggleControls());
    }

    public void setOnPlayerCallViewControllerListener(OnPlayerCallViewControllerListener listener) {
        mListener = listener;
    }

    /**
     * 进入直播：接管播放器的回调，回到初始界面
     */
    public void init() {
        // init must run before the controller can react to any player callback, including the load
        // state that hides the wait bar.
        mIPlayer.setOnLoadListener(loading -> mWaitBar.setVisibility(loading ? VISIBLE : GONE));
        mIPlayer.setOnPlayingUpdateListener(playing -> {
            mPlay.setImageResource(playing ? R.drawable.x1player_play_on_selector : R.drawable.x1player_play_off_selector);
            mLiving.setVisibility(playing ? VISIBLE : GONE);
        });
        mIPlayer.setOnMediaFormatListener(mPlayerCallView::setVideoSize);
        mIPlayer.setOnErrorListener((what, extra) -> {
            // The listener gets first say. The default error layout shows only when there is no
            // listener or it returns false.
            if (mListener == null || !mListener.onX1Error(mPlayerCallView, what, extra)) {
                showNetworkError();
            }
        });
        mIPlayer.setOnCallListener(this::onCallStateChanged);
        mWaitBar.setVisibility(GONE);
        mErrorLayout.setVisibility(GONE);
        mNetworkTipsLayout.setVisibility(GONE);
        mLiving.setVisibility(GONE);
        mTopContainer.setVisibility(VISIBLE);
        mBottomContainer.setVisibility(VISIBLE);
        // A call panel left from an earlier session is removed, so the controller starts with no
        // call.
        removeCallPanel();
    }

    public void setEnableCall(boolean enableCall) {
        mEnableCall = enableCall;
        // mEnableCall is checked again on tap, so a hidden button and a refused call stay in step.
        mCall.setVisibility(enableCall ? VISIBLE : GONE);
    }

    /**
     * 连线中不能返回和分享
     */
    public boolean isEnableFunction() {
        return mCallPanel == null;
    }

    public void setDataSource(String url) {
        mErrorLayout.setVisibility(GONE);
        mNetworkTipsLayout.setVisibility(GONE);
        mWaitBar.setVisibility(VISIBLE);
        // A new source clears the user pause, so the next onActivityResume starts playback.
        mPausedByUser = false;
        mPlayerCallView.setDataSource(url);
    }

    public void showNetworkError() {
        mWaitBar.setVisibility(GONE);
        mNetworkTipsLayout.setVisibility(GONE);
        // showNetworkError and show3gTipsLayout each hide the other overlay and the wait bar, so
        // after either call only one of the three is visible.
        mErrorLayout.setVisibility(VISIBLE);
    }

    public void show3gTipsLayout() {
        mWaitBar.setVisibility(GONE);
        mErrorLayout.setVisibility(GONE);
        mNetworkTipsLayout.setVisibility(VISIBLE);
    }

    /**
     * 回到页面时继续播放（用户自己暂停的除外）
     */
    public void onActivityResume() {
        if (!mPausedByUser) {
            mPlayerCallView.start();
        }
    }

    public void release() {
        if (mCallPanel != null) {
            // If a call panel is up, the call is hung up before the player is stopped.
            mIPlayer.hangUpCall();
        }
        mPlayerCallView.release();
    }

    public void showOrHideTitleView(boolean show) {
        mTopContainer.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 屏幕方向变了：横屏即全屏
     */
    public void onConfigurationChanged() {
        // Reads the orientation now in effect, so call it after the configuration has changed.
        setFullScreen(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
        // The icon shows the available action: while in full screen it shows the exit ("off")
        // selector.
        mFullScreenButton.setImageResource(fullScreen
                ? R.drawable.x1player_fullscreen_off_selector : R.drawable.x1player_fullscreen_on_selector);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.x1player_back) {
            dispatchClick(CLICK_BACK);
        } else if (id == R.id.x1player_action_share) {
            dispatchClick(CLICK_SHARE);
        } else if (id == R.id.x1player_reload_layout) {
            // The overlay is hidden before dispatching; any reload is left to the listener.
            mErrorLayout.setVisibility(GONE);
            dispatchClick(CLICK_RELOAD);
        } else if (id == R.id.x1player_3g_play_layout) {
            mNetworkTipsLayout.setVisibility(GONE);
            dispatchClick(CLICK_3G_PLAY);
        } else if (id == R.id.x1player_play) {
            // The listener's return value is ignored for play and pause; only the local pause flag
            // and the player change here.
            if (mPlayerCallView.isPlaying()) {
                mPausedByUser = true;
                mPlayerCallView.pause();
                dispatchClick(CLICK_PAUSE);
            } else {
                mPausedByUser = false;
                mPlayerCallView.start();
                dispatchClick(CLICK_PLAY);
            }
        } else if (id == R.id.x1player_full_screen) {
            // Orientation is requested only when the context is an Activity. If the host forwards
            // the resulting configuration change to onConfigurationChanged, it sets the same state
            // again.
            setFullScreen(!mFullScreen);
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).setRequestedOrientation(mFullScreen
                        ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else if (id == R.id.x1player_call) {
            // Opens the panel only if calls are enabled, no panel is up, and the listener accepts
            // CLICK_CALL. Because of the && chain, the listener is not asked while a panel is
            // showing.
            if (mEnableCall && mCallPanel == null && dispatchClick(CLICK_CALL)) {
                showCallPanel();
            }
        } else if (id == R.id.x1player_call_out_make_call) {
            // These two ids belong to the call panel, whose buttons showCallPanel binds to this
            // same onClick.
            mIPlayer.makeCall();
        } else if (id == R.id.x1player_call_out_hang_up_call) {
            mIPlayer.hangUpCall();
        }
    }

    private boolean dispatchClick(int requestCode) {
        // With no listener every click reports false, so CLICK_CALL can never open the panel.
        return mListener != null && mListener.onClick(mPlayerCallView, requestCode);
    }

    private void toggleControls() {
        int visibility = mBottomContainer.getVisibility() == VISIBLE ? GONE : VISIBLE;
        mBottomContainer.setVisibility(visibility);
    }

    /**
     * 连线面板：确认后呼叫导播
     */
    private void showCallPanel() {
        // Inflated against this view for layout params but attached only after its listeners are
        // set; addView places it last, above the other children.
        mCallPanel = LayoutInflater.from(getContext()).inflate(R.layout.call_out_controller, this, false);
        mCallTip = mCallPanel.findViewById(R.id.x1player_call_out_tip);
        mCallPanel.findViewById(R.id.x1player_call_out_make_call).setOnClickListener(this);
        mCallPanel.findViewById(R.id.x1player_call_out_hang_up_call).setOnClickListener(this);
        addView(mCallPanel);
    }

    private void removeCallPanel() {
        if (mCallPanel != null) {
            removeView(mCallPanel);
            mCallPanel = null;
            // mCallTip is cleared too, so a later CALLING state does not write into a detached
            // panel.
            mCallTip = null;
        }
    }

    private void onCallStateChanged(int state) {
        // Only CALLING keeps the panel and updates its tip. FAILED removes it with a toast, and
        // any other state removes it silently.
        if (state == IPlayer.CALL_STATE_CALLING) {
            if (mCallTip != null) {
                mCallTip.setText(R.string.x1player_connecting_director);
            }
        } else if (state == IPlayer.CALL_STATE_FAILED) {
            removeCallPanel();
            Toast.makeText(getContext(), R.string.x1player_call_out_connecting_error, Toast.LENGTH_SHORT).show();
        } else {
            removeCallPanel();
        }
    }
}
