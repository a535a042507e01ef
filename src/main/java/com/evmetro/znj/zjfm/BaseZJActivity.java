/*
 * Base screen for the zjfm pages. It puts a subclass layout inside a shared container with a
 * toolbar and passes title, share, play and right-button settings on to that toolbar. Play start
 * and stop events drive a frame animation on the toolbar's playing icon. RxJava subscriptions
 * added through addSubscribe are held in one composite and cleared when the activity is destroyed.
 * setContentViewWithTitle must run first, because the toolbar setters and eventHandle skip their
 * work while the toolbar or animation is null.
 */
package com.evmetro.znj.zjfm;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.view.AnimationsContainer;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;
import com.evmetro.znj.zjfm.view.ZjToolbar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseZJActivity extends BaseActivity {

    protected CompositeDisposable mCompositeDisposable;
    private AnimationsContainer.FramesSequenceAnimation animation;
    private ImageView playingIv;
    protected ZjToolbar zjToolbar;

    public void setContentViewWithTitle(int layoutResId) {
        // The container is inflated without a parent, and the subclass layout goes into its
        // content_container frame; a layoutResId of 0 or less leaves that frame empty.
        View root = LayoutInflater.from(this).inflate(R.layout.zjfm_layout_container, null);
        FrameLayout container = root.findViewById(R.id.content_container);
        if (layoutResId > 0) {
            container.addView(LayoutInflater.from(this).inflate(layoutResId, null));
        }
        setContentView(root);
        zjToolbar = findViewById(R.id.tl_toolbar);
        playingIv = zjToolbar.findViewById(R.id.iv_playing);
        // The playing animation is bound to the toolbar's playing icon here and is driven only
        // from eventHandle.
        animation = AnimationsContainer.getInstance(R.array.zjfm_red_anim_playing, 3).createProgressDialogAnim(playingIv);
        if (zjToolbar != null) {
            zjToolbar.setBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void setPageTitle(String title) {
        if (zjToolbar != null) {
            zjToolbar.setTitleText(title);
        }
    }

    public void setPageTitle(int title) {
        if (zjToolbar != null) {
            zjToolbar.setTitleText(title);
        }
    }

    public void setShowShare(boolean visible, View.OnClickListener listener) {
        if (zjToolbar != null) {
            zjToolbar.showShare(visible, listener);
        }
    }

    /**
     * 添加订阅
     */
    public void addSubscribe(Disposable disposable) {
        // The composite is created on the first subscription, so it stays null on screens that
        // never subscribe.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        if (!disposable.isDisposed())
            mCompositeDisposable.add(disposable);
    }

    /**
     * 取消所有订阅
     */
    public void unSubscribe() {
        if (mCompositeDisposable != null) {
            try {
                // clear disposes every held subscription but leaves the composite usable, so
                // addSubscribe can still add to it afterwards.
                mCompositeDisposable.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setShowPlay(boolean showPlay) {
        if (zjToolbar != null) {
            zjToolbar.showPlay(showPlay);
            zjToolbar.startOrStopPlayAni(ZjRadioPlayManager.getInstance().isPlayIng());
        }
    }

    public void setRightTitle(String rightTitle, int color, View.OnClickListener listener) {
        if (zjToolbar != null) {
            zjToolbar.setRightTitle(rightTitle, color, listener);
        }
    }

    @Override
    public void eventHandle(EventBean eventBean) {
        if (eventBean != null) {
            switch (eventBean.getEventCode()) {
                // 开始播放
                case 3303:
                    if (animation != null) {
                        animation.start();
                    }
                    break;
                // 停止播放
                case 3304:
                    if (animation != null) {
                        animation.stop();
                        // After stopping, the icon is set to one fixed frame rather than left on
                        // whatever frame the animation stopped at.
                        playingIv.setImageResource(R.drawable.zjfm_red_icon_playing_08);
                    }
                    break;
            }
        }

    }

    @Override
    public void showErrorCallback(Throwable throwable) {
        if (throwable instanceof ApiException) {
            ApiException e = (ApiException) throwable;
            int errorCode = e.getCode();
            String errorTxt = String.valueOf(errorCode);
            // A code equal to the success code, or whose decimal text begins with 9 or 8, is
            // dropped silently. Code 8012 gives "8012", which starts with "8", so no error is
            // shown. Code 5000, or a negative code such as -9 whose text starts with "-", still
            // reaches the base handler.
            if (errorCode == RxUtil.CODE_SUCCESS
                    || errorTxt.startsWith("9")
                    || errorTxt.startsWith("8")) {
                return;
            }
        }
        super.showErrorCallback(throwable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing here disposes pending requests, so their callbacks do not run against a
        // destroyed activity.
        unSubscribe();
    }
}
