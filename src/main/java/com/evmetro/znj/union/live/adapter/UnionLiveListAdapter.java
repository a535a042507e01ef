/*
 * Fills a large live-list row with the logo, title and city, plus an optional start date. It then
 * chooses between an animated playing indicator and a gray status label, based on getCustStatus.
 * The isShowTime flag can be set from outside and is read again on every bind.
 */
package com.evmetro.znj.union.live.adapter;

import android.graphics.drawable.Animatable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.union.live.bean.LiveItem;
import com.evmetro.znj.zjfm.radio.adapter.ZjRadioCommentAdapter;

public class UnionLiveListAdapter extends BaseQuickAdapter<LiveItem, BaseViewHolder> {

    /**
     * Defaults to true. Because convert reads it per bind, a change only reaches rows that are
     * bound after it is made.
     */
    boolean isShowTime = true;

    public UnionLiveListAdapter() {
        super(R.layout.union_item_live_big, null);
    }

    public void setShowTime(boolean showTime) {
        isShowTime = showTime;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveItem item) {

        SimpleDraweeView ivPic = helper.getView(R.id.iv_pic);
        ivPic.setImageURI(item.getLogo());

        helper.setText(R.id.tv_title, item.getName());

        helper.setText(R.id.tv_city, item.getCityName());

        if (isShowTime) {
            helper.setText(R.id.tv_date, ZjRadioCommentAdapter.formatTime(item.getStartTime(), "yyyy-MM-dd"));
        } else {
            // With the flag off, the date view is set to GONE, so it takes no space in the row.
            helper.setGone(R.id.tv_date, false);
        }

        // Status "2" shows the playing layout and removes the status label. Every other value,
        // including null, hides that layout and shows the label instead.
        if ("2".equals(item.getCustStatus())) {
            helper.setVisible(R.id.layout_living, true);
            helper.setGone(R.id.tv_live_status, false);
            SimpleDraweeView ivPlaying = helper.getView(R.id.iv_playing);
            ImageRequestBuilder imageRequestBuilder =
                    ImageRequestBuilder.newBuilderWithResourceId(R.drawable.union_live_now_playing);
            // The animated drawable is decoded at 112x32 pixels, not at its full size.
            imageRequestBuilder.setResizeOptions(new ResizeOptions(112, 32));
            DraweeController mDraweeController =
                    Fresco.newDraweeControllerBuilder()
                            .setImageRequest(imageRequestBuilder.build())
                            .setAutoPlayAnimations(true)
                            .build();
            ivPlaying.setController(mDraweeController);
            // The animatable may still be null if the image has not loaded yet. In that case
            // setAutoPlayAnimations starts it later, and this branch only covers a frame that is
            // already loaded.
            Animatable animatable = mDraweeController.getAnimatable();
            if (animatable != null && !animatable.isRunning()) {
                animatable.start();
            }
        } else {
            helper.setGone(R.id.layout_living, false);
            TextView tvLiveStatus = helper.getView(R.id.tv_live_status);
            tvLiveStatus.setVisibility(View.VISIBLE);
            // The label gets a gray rounded background with 4 dp corners.
            tvLiveStatus.setBackground(DrawableUtils.makeRoundDrawable(0xffbbbbbb, DensityUtils.dpToPixel(mContext, 4)));
            // Only "1", "3" and "4" set a label text, and other values leave the text as it is.
            if ("1".equals(item.getCustStatus())) {
                tvLiveStatus.setText("· 未开始");
            } else if ("3".equals(item.getCustStatus())) {
                tvLiveStatus.setText("· 已结束");
            } else if ("4".equals(item.getCustStatus())) {
                tvLiveStatus.setText("· 回顾");
            }
        }
    }
}
