/*
 * Shows a list of anchors as ViewPager pages of four avatar cells, and each cell opens that
 * anchor's detail page by id. setData copies the list into mAnchors and installs a fresh adapter.
 * That adapter builds each page's views from the copy on demand and removes them when they are
 * paged out. Pages are horizontal rows of equal-weight cells built in code.
 */
package com.evmetro.znj.zjfm.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.anchor.ZjAnchorDetailActivity;
import com.evmetro.znj.zjfm.bean.ZjZhuBoItem;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐明星：每页 4 个主播头像，左右翻页，点击进入主播详情
 */
public class RecAnchorPager extends ViewPager {

    private static final int PAGE_SIZE = 4;

    /**
     * A private copy, so later changes to the caller's list don't reach the pager until setData is
     * called again.
     */
    private final List<ZjZhuBoItem> mAnchors = new ArrayList<>();

    public RecAnchorPager(Context context) {
        super(context);
    }

    public RecAnchorPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null list is treated as empty, which leaves zero pages.
     */
    public void setData(List<ZjZhuBoItem> anchors) {
        mAnchors.clear();
        if (anchors != null) {
            mAnchors.addAll(anchors);
        }
        // A new adapter is set each time so the pager rebuilds its pages and page count from the
        // new data.
        setAdapter(new AnchorPageAdapter());
    }

    private class AnchorPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Ceiling division: 9 anchors give (9 + 3) / 4 = 3 pages, 8 give 2, and none give 0.
            return (mAnchors.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinearLayout page = new LinearLayout(getContext());
            page.setOrientation(LinearLayout.HORIZONTAL);
            // end is one past the last anchor on this page. For page 2 of 9 anchors it is min(9,
            // 12) = 9, so only index 8 is filled and three cells stay blank.
            int end = Math.min(mAnchors.size(), (position + 1) * PAGE_SIZE);
            for (int i = position * PAGE_SIZE; i < position * PAGE_SIZE + PAGE_SIZE; i++) {
                View item = LayoutInflater.from(getContext()).inflate(R.layout.zjfm_item_home_anchor, page, false);
                // Width 0 with weight 1 splits the row into four equal cells, whatever the name
                // lengths.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                page.addView(item, params);
                if (i >= end) {
                    // 不足一页时留空位，保持每个头像宽度一致
                    item.setVisibility(INVISIBLE);
                    continue;
                }
                final ZjZhuBoItem anchor = mAnchors.get(i);
                Util.frescoSetImageUri((SimpleDraweeView) item.findViewById(R.id.iv_pic), anchor.getAnchorImgUrl(), R.drawable.icon_default_user);
                ((TextView) item.findViewById(R.id.tv_name)).setText(anchor.getAnchorName());
                // anchor is captured per cell, so each click opens the anchor drawn in that cell.
                item.setOnClickListener(v -> ZjAnchorDetailActivity.start(getContext(), anchor.getAnchorId()));
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
