/*
 * Shows a swipeable pager of remote images, with a "current/total" badge in the bottom-right
 * corner and one extra text page after the last image. When the pager lands on that extra page,
 * the page-change listener snaps back to the last image and fires the open callback. setImages
 * replaces the shared image list and makes every page rebuild.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品图片轮播：滑过最后一张时回调 {@link OnOpenListener#onOpen()}（翻到图文详情），并回到最后一张
 */
public class SlidingLayout extends FrameLayout {
    private final ViewPager mViewPager;
    private final TextView mIndicator;
    private final List<String> mImages = new ArrayList<>();
    private OnOpenListener mOnOpenListener;

    public SlidingLayout(Context context) {
        this(context, null);
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new TextView(context);
        mIndicator.setTextColor(Color.WHITE);
        mIndicator.setBackgroundColor(0x66000000);
        // Six density-independent pixels converted to pixels. At density 2.0 this gives 12 px side
        // padding, 6 px vertical padding and 12 px margins.
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        mIndicator.setPadding(padding, padding / 2, padding, padding / 2);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM);
        params.setMargins(padding, padding, padding, padding);
        addView(mIndicator, params);
        mViewPager.setAdapter(new ImagePagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Any position at or past the image count is the trailing text page. With 3 images
                // that is position 3.
                if (position >= mImages.size()) {
                    // 最后一页为“滑动查看详情”
                    mViewPager.setCurrentItem(Math.max(0, mImages.size() - 1));
                    if (mOnOpenListener != null) {
                        mOnOpenListener.onOpen();
                    }
                    return;
                }
                updateIndicator(position);
            }
        });
    }

    /**
     * A null list is treated as empty. The adapter is notified before the move to page 0, so the
     * pager's page count matches the new list first.
     */
    public void setImages(List<String> images) {
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
        mViewPager.getAdapter().notifyDataSetChanged();
        mViewPager.setCurrentItem(0);
        // This is called directly because setCurrentItem(0) does not fire onPageSelected when page
        // 0 is already current. It also hides the badge for an empty list.
        updateIndicator(0);
    }

    public void setOnOpenListener(OnOpenListener listener) {
        mOnOpenListener = listener;
    }

    private void updateIndicator(int position) {
        // The badge is hidden when there are no images. Otherwise the second of five pages reads
        // "2/5".
        mIndicator.setVisibility(mImages.isEmpty() ? GONE : VISIBLE);
        mIndicator.setText((position + 1) + "/" + mImages.size());
    }

    public interface OnOpenListener {
        void onOpen();
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // An empty list gives no pages at all, not even the trailing one. Three images give
            // four pages.
            return mImages.isEmpty() ? 0 : mImages.size() + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * A new view is built for every page and none is reused. The view itself is the key
         * object, which isViewFromObject compares by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            if (position < mImages.size()) {
                SimpleDraweeView image = new SimpleDraweeView(container.getContext());
                image.setImageURI(mImages.get(position));
                view = image;
            } else {
                TextView more = new TextView(container.getContext());
                more.setGravity(Gravity.CENTER);
                more.setText("释放查看图文详情");
                view = more;
            }
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * POSITION_NONE makes the pager destroy and recreate each page on notifyDataSetChanged, so
         * new URLs take effect.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
