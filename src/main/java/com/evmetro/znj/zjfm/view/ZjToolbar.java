/*
 * A title bar inflated from its own layout, with setters for the back, title, share, right-text
 * and playing-icon parts, so pages configure it without touching its child views. The playing icon
 * runs a three-frames-per-second animation from AnimationsContainer and opens the audio play page
 * on tap. setShowPlay syncs that animation with the shared ZjRadioPlayManager, while
 * startOrStopPlayAni lets callers drive it directly. The color setters tint with SRC_IN, so the
 * icon keeps its shape and alpha but its colors become the given one.
 */
package com.evmetro.znj.zjfm.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.ZjBridge;

/**
 * 电台页面的标题栏：返回、标题、分享、右侧文字、正在播放按钮（点击打开正在播放的页面）
 */
public class ZjToolbar extends FrameLayout {

    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivShare;
    private TextView tvRight;
    private ImageView ivPlaying;
    private AnimationsContainer.FramesSequenceAnimation playAnimation;

    public ZjToolbar(Context context) {
        this(context, null);
    }

    public ZjToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.zjfm_toolbar, this, true);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        ivShare = findViewById(R.id.iv_share);
        tvRight = findViewById(R.id.tv_right);
        ivPlaying = findViewById(R.id.iv_playing);
        playAnimation = AnimationsContainer.getInstance(R.array.zjfm_red_anim_playing, 3).createProgressDialogAnim(ivPlaying);
        ivPlaying.setOnClickListener(v -> ZjBridge.jumpToAudioPlayPage(getContext(), true));
    }

    public void setBackListener(View.OnClickListener listener) {
        ivBack.setOnClickListener(listener);
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    /**
     * Takes a string resource id, which TextView resolves.
     */
    public void setTitleText(int title) {
        tvTitle.setText(title);
    }

    /**
     * Accepts a CharSequence, so styled text keeps its spans.
     */
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    /**
     * 显示 / 隐藏分享按钮
     */
    public void showShare(boolean visible, View.OnClickListener listener) {
        // The click listener is replaced even when hiding.
        ivShare.setVisibility(visible ? VISIBLE : GONE);
        ivShare.setOnClickListener(listener);
    }

    /**
     * 显示分享按钮并设置点击
     */
    public void setShareClickListener(View.OnClickListener listener) {
        showShare(true, listener);
    }

    public void setShareColor(int color) {
        // With SRC_IN, a semi-transparent edge pixel keeps its alpha but takes the given color.
        ivShare.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setRightTitle(String rightTitle, int color, View.OnClickListener listener) {
        // This is the only place the right text's visibility is set, so once shown it stays
        // visible.
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(rightTitle);
        tvRight.setTextColor(color);
        tvRight.setOnClickListener(listener);
    }

    public void showPlay(boolean showPlay) {
        // Only the visibility changes and the animation keeps its state; setShowPlay also syncs
        // the animation.
        ivPlaying.setVisibility(showPlay ? VISIBLE : GONE);
    }

    public void setShowPlay(boolean showPlay) {
        showPlay(showPlay);
        // Reads the playing state once, at call time. Later changes need another call or
        // startOrStopPlayAni.
        startOrStopPlayAni(ZjRadioPlayManager.getInstance().isPlayIng());
    }

    /**
     * 正在播放时播放图标动画，否则停在最后一帧
     */
    public void startOrStopPlayAni(boolean playing) {
        if (playing) {
            playAnimation.start();
        } else {
            playAnimation.stop();
            ivPlaying.setImageResource(R.drawable.zjfm_red_icon_playing_08);
        }
    }

    /**
     * 返回按钮颜色（随页面滚动渐变）
     */
    public void setCloseColor(int color) {
        ivBack.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * 标题和分享按钮颜色（随页面滚动渐变）
     */
    public void setOpenColor(int color) {
        tvTitle.setTextColor(color);
        ivShare.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * 播放按钮颜色和透明度（随页面滚动渐变）
     */
    public void setPlayColor(int color, float alpha) {
        // alpha applies to the whole view on top of the tint, from 0 (transparent) to 1 (opaque).
        ivPlaying.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        ivPlaying.setAlpha(alpha);
    }
}
