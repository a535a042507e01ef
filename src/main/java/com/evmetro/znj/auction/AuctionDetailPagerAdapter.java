/*
 * Builds the auction detail carousel pages in code: an optional video cover page at position 0,
 * then one page per image URL. Pages are created on demand, mapped back to image indexes by
 * subtracting the video slot, and removed in destroyItem; after setData, getItemPosition forces
 * every page to be rebuilt.
 */
package com.evmetro.znj.auction;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.NavigationUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍卖详情顶部轮播：有视频时第一页为视频（封面用第一张图，点击全屏播放），其后为商品图，点击看大图
 */
public class AuctionDetailPagerAdapter extends PagerAdapter {
    private final Context mContext;
    /**
     * Own copy of the image URLs; setData clears and refills it, so later changes to the caller's
     * list do not reach the pager.
     */
    private final ArrayList<String> mImages = new ArrayList<>();
    private String mVideoUrl;
    private long mVideoSecond;

    public AuctionDetailPagerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Does not notify the pager itself; new pages appear after notifyDataSetChanged. A null image
     * list leaves no images.
     */
    public void setData(List<String> images, String videoUrl, long videoSecond) {
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
        mVideoUrl = videoUrl;
        mVideoSecond = videoSecond;
    }

    private boolean hasVideo() {
        // A null or empty video URL both mean there is no video page.
        return mVideoUrl != null && !mVideoUrl.isEmpty();
    }

    @Override
    public int getCount() {
        // Three images plus a video give 4 pages; three images without a video give 3.
        return mImages.size() + (hasVideo() ? 1 : 0);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager discard and recreate every page on
        // notifyDataSetChanged, so adding or removing the video page shifts the images correctly.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(mContext);
        SimpleDraweeView image = new SimpleDraweeView(mContext);
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (hasVideo() && position == 0) {
            // The cover reuses the first image, or shows no image when the list is empty.
            image.setImageURI(mImages.isEmpty() ? null : mImages.get(0));
            ImageView play = new ImageView(mContext);
            play.setImageResource(R.drawable.union_audio_play);
            page.addView(play, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            TextView duration = new TextView(mContext);
            duration.setTextColor(0xFFFFFFFF);
            // Multiplies seconds by 1000 before formatting, so 75 seconds is passed as 75000.
            duration.setText(new TimeUtils().stringForTime(mVideoSecond * 1000));
            page.addView(duration, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtil.toVideoPlayer(mContext, mVideoUrl);
                }
            });
        } else {
            // With a video, position 2 maps to image index 1; without one, positions equal
            // indexes.
            final int imageIndex = position - (hasVideo() ? 1 : 0);
            image.setImageURI(mImages.get(imageIndex));
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing the whole list with the tapped index lets the preview open on that
                    // image.
                    NavigationUtil.toPreviewAlbum(mContext, mImages, imageIndex);
                }
            });
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page itself is the key returned by instantiateItem, which isViewFromObject compares
        // by identity.
        container.removeView((View) object);
    }
}
