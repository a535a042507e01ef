/*
 * A mini player bar that mirrors the shared ZjRadioPlayManager. refresh reads the current item and
 * playing flag, then either hides the bar or shows the name, the play/pause state and an animated
 * or still playing icon. It refreshes on construction, on tab changes reported by the host, and on
 * play-state events received over the event bus while attached. The play/pause button only calls
 * the manager, so the bar changes when the matching event arrives.
 */
package com.evmetro.znj.zjfm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjAbsAudioPlayItem;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页底部栏上方的电台迷你播放条：不在电台页且有音频时显示，可暂停 / 继续，点击打开正在播放的页面
 */
public class ZjTabRadioPlayView extends LinearLayout {

    private final ImageView ivPlaying;
    private final TextView tvName;
    private final ImageView ivPlayPause;
    private final AnimationsContainer.FramesSequenceAnimation animation;
    /**
     * Starts true, so the bar stays hidden until the host reports that another tab is current.
     */
    private boolean mCurTabIsZjfm = true;

    public ZjTabRadioPlayView(Context context) {
        this(context, null);
    }

    public ZjTabRadioPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.zjfm_tab_radio_play, this, true);
        ivPlaying = findViewById(R.id.iv_playing);
        tvName = findViewById(R.id.tv_name);
        ivPlayPause = findViewById(R.id.iv_play_pause);
        // Three frames per second from the red playing-icon frames.
        animation = AnimationsContainer.getInstance(R.array.zjfm_red_anim_playing, 3).createProgressDialogAnim(ivPlaying);
        setOnClickListener(v -> ZjBridge.jumpToAudioPlayPage(getContext(), false));
        ivPlayPause.setOnClickListener(v -> {
            if (ZjRadioPlayManager.getInstance().isPlayIng()) {
                ZjRadioPlayManager.getInstance().pause();
            } else {
                ZjRadioPlayManager.getInstance().start();
            }
        });
        refresh();
    }

    /**
     * 切换底部栏标签时调用：在电台页时隐藏；tabsTotalWidth 大于 0 时与底部标签同宽
     */
    public void setCurTabIsZjfm(boolean isZjfm, int tabsTotalWidth) {
        mCurTabIsZjfm = isZjfm;
        // Width is changed only when a positive width is given and layout params exist, which they
        // do not before the view has a parent.
        if (tabsTotalWidth > 0 && getLayoutParams() != null) {
            getLayoutParams().width = tabsTotalWidth;
            requestLayout();
        }
        refresh();
    }

    private void refresh() {
        ZjAbsAudioPlayItem item = ZjRadioPlayManager.getInstance().getPlayItem();
        // Hidden on the radio tab or when nothing is loaded. The animation is stopped so it
        // doesn't keep posting frames while hidden.
        if (mCurTabIsZjfm || item == null) {
            setVisibility(GONE);
            animation.stop();
            return;
        }
        setVisibility(VISIBLE);
        tvName.setText(item.getAudioPlayName());
        boolean playing = ZjRadioPlayManager.getInstance().isPlayIng();
        ivPlayPause.setSelected(playing);
        if (playing) {
            animation.start();
        } else {
            animation.stop();
            // When not playing, the icon is set to a fixed still frame instead of whichever frame
            // the animation stopped on.
            ivPlaying.setImageResource(R.drawable.zjfm_red_icon_playing_08);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Events arrive only between attach and detach, so refresh never runs from an event while
        // the view is detached.
        EventBusUtil.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtil.unregister(this);
        // Stopping on detach keeps the frame loop from running for a view that is off screen.
        animation.stop();
    }

    /**
     * 开始（3303）、停止（3304）播放时刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(EventBean event) {
        // Other event codes are ignored.
        if (event.getEventCode() == 3303 || event.getEventCode() == 3304) {
            refresh();
        }
    }
}
