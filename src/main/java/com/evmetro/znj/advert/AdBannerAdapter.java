/*
 * Pager adapter over its own copy of the ad list; each page is a new SimpleDraweeView loading the
 * ad image, and a click opens the ad through NavigationUtil. After setAdInfos,
 * notifyDataSetChanged must be called for the pager to see the change, as PhotoBanner.update does.
 */
package com.evmetro.znj.advert;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播页：每页一张广告图，点击按广告跳转
 */
public class AdBannerAdapter extends PagerAdapter {
    private final Context mContext;
    private final List<AdInfo> mAdInfos = new ArrayList<>();

    public AdBannerAdapter(Context context) {
        mContext = context;
    }

    public void setAdInfos(List<AdInfo> adInfos) {
        // Copies the list, so later changes to the caller's list are not seen; null gives an empty
        // banner.
        mAdInfos.clear();
        if (adInfos != null) {
            mAdInfos.addAll(adInfos);
        }
    }

    @Override
    public int getCount() {
        return mAdInfos.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // PhotoBanner shows this as the caption of the current page.
        return mAdInfos.get(position).getTitle();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Final so the click listener keeps this page's ad.
        final AdInfo adInfo = mAdInfos.get(position);
        SimpleDraweeView imageView = new SimpleDraweeView(mContext);
        imageView.setImageURI(adInfo.getImgUrl());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.toCommonAd(mContext, adInfo);
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page be rebuilt on notifyDataSetChanged, so new images and
        // click targets replace the old ones.
        return POSITION_NONE;
    }
}
