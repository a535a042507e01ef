/*
 * Inflates a title bar with back, share and play buttons into itself. It passes back and share
 * taps to a NavOnClickListener and toggles radio playback through the ZjRadioPlayManager
 * singleton. The play icon is kept in step with that manager: broadcast_pause while playing,
 * union_audio_play otherwise. While attached to a window the bar listens on RxBus for
 * StartAndStopEvent, handles each event on the UI thread through post, and disposes the
 * subscription on detach.
 */
package com.evmetro.znj.radio.shortvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmetro.lib.rxbus.RxBus;
import com.evmetro.znj.R;
import com.evmetro.znj.radio.event.StartAndStopEvent;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 广播页顶栏：返回、标题、分享，右侧为电台音频的播放 / 暂停
 */
public class FmNavTopBar extends RelativeLayout implements View.OnClickListener {
    private ImageView mIvLeft;
    private TextView mTvTitle;
    private ImageView mIvShare;
    private ImageView mIvPlay;
    private NavOnClickListener mNavOnClickListener;
    /**
     * Set in onAttachedToWindow and disposed in onDetachedFromWindow; it is null until the first
     * attach.
     */
    private Disposable mStartAndStopDisposable;

    /**
     * Only leftOnClickListener must be implemented; share taps do nothing unless
     * shareOnClickListener is overridden.
     */
    public interface NavOnClickListener {
        void leftOnClickListener();

        /**
         * 分享按钮（显示分享的页面实现）
         */
        default void shareOnClickListener() {
        }
    }

    public FmNavTopBar(Context context) {
        this(context, null);
    }

    public FmNavTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root makes the bar the parent of the layout, so the
        // findViewById calls below search it. The icon is then set from the current playback state
        // right away.
        LayoutInflater.from(context).inflate(R.layout.fm_nav_top_bar, this);
        mIvLeft = findViewById(R.id.iv_nav_left);
        mTvTitle = findViewById(R.id.tv_nav_title);
        mIvShare = findViewById(R.id.iv_nav_share);
        mIvPlay = findViewById(R.id.iv_nav_play);
        mIvLeft.setOnClickListener(this);
        mIvShare.setOnClickListener(this);
        mIvPlay.setOnClickListener(this);
        initStartAndStopOpern();
    }

    public void setNavOnClickListener(NavOnClickListener listener) {
        mNavOnClickListener = listener;
    }

    public void setLeftImage(int resId) {
        mIvLeft.setImageResource(resId);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * 左侧返回、右侧播放按钮是否显示
     */
    public void setBarImageDisplay(boolean showLeft, boolean showRight) {
        mIvLeft.setVisibility(showLeft ? VISIBLE : GONE);
        mIvPlay.setVisibility(showRight ? VISIBLE : GONE);
    }

    public void setBarSharedDisplay(boolean show) {
        mIvShare.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 按电台音频当前是否在播放刷新播放按钮
     */
    public void initStartAndStopOpern() {
        // Reads the playing state at call time, so it must be called again after playback changes
        // elsewhere to refresh the icon.
        boolean playing = ZjRadioPlayManager.getInstance().isPlayIng();
        mIvPlay.setImageResource(playing ? R.drawable.broadcast_pause : R.drawable.union_audio_play);
        mIvPlay.setSelected(playing);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 开始播放视频时暂停电台音频
        mStartAndStopDisposable = RxBus.getInstance().subscribe(StartAndStopEvent.class, new Consumer<StartAndStopEvent>() {
            @Override
            public void accept(final StartAndStopEvent event) {
                // 事件可能来自网页的 JS 线程，回到主线程处理
                post(new Runnable() {
                    @Override
                    public void run() {
                        // When the event's flag is false and the radio is playing, the radio is
                        // paused and the play icon shown. Any other event just re-reads the state,
                        // so the icon matches playback either way.
                        if (!event.isStartAndStopPlay() && ZjRadioPlayManager.getInstance().isPlayIng()) {
                            ZjRadioPlayManager.getInstance().pause();
                            mIvPlay.setImageResource(R.drawable.union_audio_play);
                        } else {
                            initStartAndStopOpern();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Guards against a detach before any subscription was made.
        if (mStartAndStopDisposable != null) {
            mStartAndStopDisposable.dispose();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        // Back and share taps are dropped when no listener is set.
        int id = v.getId();
        if (id == R.id.iv_nav_left) {
            if (mNavOnClickListener != null) {
                mNavOnClickListener.leftOnClickListener();
            }
        } else if (id == R.id.iv_nav_share) {
            if (mNavOnClickListener != null) {
                mNavOnClickListener.shareOnClickListener();
            }
        } else if (id == R.id.iv_nav_play) {
            ZjRadioPlayManager manager = ZjRadioPlayManager.getInstance();
            if (manager.isPlayIng()) {
                manager.pause();
                mIvPlay.setImageResource(R.drawable.union_audio_play);
            } else if (manager.getPlayItem() != null) {
                manager.start();
                mIvPlay.setImageResource(R.drawable.broadcast_pause);
            }
        }
    }
}
