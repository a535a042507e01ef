/*
 * Ad slot that starts hidden, requests ads for a module, code and position, and shows a 100dp
 * auto-scrolling banner without titles when the result is non-empty. An empty result or an error
 * hides the slot again. Only the latest request is kept: a new request or detaching from the
 * window disposes the previous one. Margins must be configured before a response arrives, because
 * showAds reads them at that moment.
 */
package com.evmetro.znj.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.advert.AdBanner;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 页面中的广告位：按模块和广告位请求广告，有广告时显示轮播，没有时隐藏
 */
public class CommonAdView extends FrameLayout {
    private final AdBanner mAdBanner;
    private Disposable mDisposable;
    private boolean isShowMargin;
    private int mTopMargin;
    private int mBottomMargin;

    public CommonAdView(Context context) {
        this(context, null);
    }

    public CommonAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAdBanner = new AdBanner(context);
        mAdBanner.isShowTitle(false);
        addView(mAdBanner, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPixel(context, 100)));
        // The slot stays GONE until a non-empty ad list arrives, so an empty slot takes no space.
        setVisibility(GONE);
    }

    /**
     * 有广告时是否留出上下间距
     */
    public void isVisibleMargin(boolean show) {
        // Default spacing is 10dp above and below, converted to pixels for this display.
        int margin = DensityUtils.dpToPixel(getContext(), 10);
        isVisibleMargin(show, margin, margin);
    }

    /**
     * Values are in pixels and take effect only on the next showAds. With show false, both margins
     * become 0.
     */
    public void isVisibleMargin(boolean show, int topMargin, int bottomMargin) {
        isShowMargin = show;
        mTopMargin = topMargin;
        mBottomMargin = bottomMargin;
    }

    public void sendAdRequest(String module, String code, String position) {
        // Cancels a request still in flight, so an older response cannot replace newer ads.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = RetrofitManager.getInstance().getApiService()
                .getAdData("gdmmAd", module, code, position, null)
                .map(RxUtil.<List<AdInfo>>transformerJson())
                .compose(RxUtil.<List<AdInfo>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<AdInfo>>() {
                    @Override
                    public void onNext(List<AdInfo> adInfos) {
                        super.onNext(adInfos);
                        showAds(adInfos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request is handled like an empty result and hides the slot.
                        showAds(null);
                    }
                });
    }

    private void showAds(List<AdInfo> adInfos) {
        if (ListUtils.isEmpty(adInfos)) {
            setVisibility(GONE);
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        // Margins are applied only when the parent supplies margin-capable layout params;
        // otherwise they are skipped.
        if (params instanceof MarginLayoutParams) {
            MarginLayoutParams marginParams = (MarginLayoutParams) params;
            marginParams.topMargin = isShowMargin ? mTopMargin : 0;
            marginParams.bottomMargin = isShowMargin ? mBottomMargin : 0;
            // Setting the params again makes the changed margins take effect in layout.
            setLayoutParams(marginParams);
        }
        setVisibility(VISIBLE);
        mAdBanner.setData(adInfos);
        mAdBanner.startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposing here drops any pending response, so it cannot update a view that has left the
        // window.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDetachedFromWindow();
    }
}
