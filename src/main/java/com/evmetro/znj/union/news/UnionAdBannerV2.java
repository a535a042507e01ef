/*
 * A banner view that pages through ad images from a list of AdInfo. The list can be given
 * directly, or fetched with sendRequestUnion, which hands the result or a null list to setData.
 * The pager and indicator are looked up in onFinishInflate, so setData and the scroll calls expect
 * the view to have been inflated from XML. setData creates the inner pager adapter on its first
 * call and hides the whole banner when the list is empty. Each page view is rebuilt on every data
 * change, and a tap opens the ad through NavigationUtil.
 */
package com.evmetro.znj.union.news;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.cycleviewpager.BannerViewPager;
import com.evmetro.lib.widget.cycleviewpager.BounceIndicator;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.union.net.UnionRequest;
import com.evmetro.znj.union.news.bean.UnionAdInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.zjfm.net.ZjSimpleDisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class UnionAdBannerV2 extends FrameLayout {

    private BannerViewPager mPager;
    private BounceIndicator mIndicator;
    private BannerAdapter mAdapter;
    private List<AdInfo> mData;
    /**
     * Width-to-height ratio read from the layout attributes and passed on to the page adapter.
     */
    private final float ratio;   //defined by width:height

    public UnionAdBannerV2(Context context) {
        this(context, null);
    }

    public UnionAdBannerV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnionAdBannerV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdFrameLayout);
        try {
            // Reads index 2 of the AdFrameLayout styleable. If that attribute is absent it falls
            // back to 75:38, about 1.97. The TypedArray is recycled in finally even if reading
            // throws.
            ratio = a.getFloat(2, 75f / 38f);
        } finally {
            a.recycle();
        }

        inflate(context, R.layout.union_layout_ad_banner, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPager = (BannerViewPager) findViewById(R.id.view_pager);
        mIndicator = (BounceIndicator) findViewById(R.id.indicator);

        // The pager always takes the full screen width. A height of zero or less, which includes
        // MATCH_PARENT and WRAP_CONTENT, is replaced by the computed banner height.
        LayoutParams lp = (LayoutParams) mPager.getLayoutParams();
        lp.width = DensityUtils.getScreenWidthPixel(getContext());
        if (lp.height <= 0) {
            lp.height = getBannerHeight();
        }
        mPager.setLayoutParams(lp);
    }

    /**
     * 按传入的参数请求联盟广告数据并展示
     */
    public void sendRequestUnion(String title) {
        new UnionRequest().queryUnionAdData(title).subscribeWith(new ZjSimpleDisposableObserver<UnionAdInfo>() {
            @Override
            public void onNext(UnionAdInfo unionAdInfo) {
                super.onNext(unionAdInfo);
                // A successful response replaces the data. An error calls setData(null), which
                // hides the banner.
                setData(unionAdInfo.getAdList());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setData(null);
            }
        });
    }


    private int getBannerHeight() {
        // Uses the pager's measured height once it has been laid out. Before that it falls back to
        // two-fifths of the screen width; a 1080-pixel screen gives 432.
        return mPager.getHeight() > 0 ? mPager.getHeight() : 2 * DensityUtils.getScreenWidthPixel(getContext()) / 5;
    }

    public void setData(List<AdInfo> ads) {
        mData = ads;
        // The adapter and the indicator binding are created only once, on the first setData call.
        if (mAdapter == null) {
            mAdapter = new BannerAdapter(getContext(), ratio);
            mPager.setAdapter(mAdapter);
            mIndicator.setViewPager(mPager);
        }

        // A null or empty list sets the banner to GONE, and a list with items makes it VISIBLE and
        // hands the list to the adapter.
        if (ListUtils.isEmpty(mData)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            mAdapter.addAll(mData);
        }
        // Both the pager and the indicator are refreshed after every call, whether the list was
        // empty or not.
        mPager.update();
        mIndicator.update();
    }

    public List<AdInfo> getData() {
        return mData;
    }

    public void startAutoScroll() {
        // Before the first setData call the pager has no adapter, so starting or stopping
        // auto-scroll does nothing.
        if (mPager.getAdapter() != null) {
            mPager.start();
        }
    }

    public void stopAutoScroll() {
        if (mPager.getAdapter() != null) {
            mPager.stop();
        }
    }

    /**
     * Pages are built from mItems on demand. Each page is removed from the container when the
     * pager discards it.
     */
    private class BannerAdapter extends PagerAdapter {

        private final Context mContext;
        private LayoutInflater mInflater;
        private List<AdInfo> mItems = new ArrayList<>();
        private float ratio;

        BannerAdapter(Context mContext, float ratio) {
            this.mContext = mContext;
            mInflater = LayoutInflater.from(mContext);
            this.ratio = ratio;
        }

        @Override
        public int getCount() {
            return mItems == null ? 0 : mItems.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mInflater.inflate(R.layout.zjfm_item_banner, container, false);

            FrameLayout layout = (FrameLayout) view.findViewById(R.id.layout_pic);
            LayoutParams lp = (LayoutParams) layout.getLayoutParams();
            // Each page is 30 dp narrower than the screen, and its height comes from the outer
            // banner's getBannerHeight.
            lp.width = DensityUtils.getScreenWidthPixel(mContext) - DensityUtils.dpToPixel(mContext, 30);
            lp.height = getBannerHeight();
            layout.setLayoutParams(lp);

            final AdInfo adInfo = mItems.get(position);
            ((SimpleDraweeView) view.findViewById(R.id.iv_pic)).setImageURI(adInfo.getImgUrl());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The banner's context is cast to Activity, so it must be an Activity or a tap
                    // throws ClassCastException.
                    NavigationUtil.toCommonAd((Activity) mContext, adInfo);
                }
            });

            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and rebuild every page after a data
            // change, so a replaced list shows up at once.
            return PagerAdapter.POSITION_NONE;
        }

        void addAll(List<AdInfo> data) {
            // Stores the caller's list itself rather than a copy, so mData and mItems refer to the
            // same list.
            mItems = data;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so a view matches only the
            // object it was returned as.
            return view == object;
        }
    }
}
