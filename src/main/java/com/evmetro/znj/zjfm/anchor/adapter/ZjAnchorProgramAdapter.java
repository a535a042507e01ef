/*
 * Binds program play items into list rows that show a live or replay badge, a cover image, the
 * title, the air-time line and the channel name. Each row also gets a play-status icon. The row
 * whose adapter position equals curPlayIndex gets a three-frame animation that all rows share;
 * every other row gets a static triangle. The two badge gradients are built on the first bind and
 * then reused by every later row.
 */
package com.evmetro.znj.zjfm.anchor.adapter;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjProgramPlayItem;

public class ZjAnchorProgramAdapter extends BaseQuickAdapter<ZjProgramPlayItem, BaseViewHolder> {

    /**
     * Starts at -1, which matches no adapter position, so no row animates. Nothing shown here
     * changes it.
     */
    private int curPlayIndex = -1;
    GradientDrawable gradientRed, gradientBlue;
    AnimationDrawable animationDrawable;

    public ZjAnchorProgramAdapter() {
        super(R.layout.zjfm_item_radio_program, null);


        // A single AnimationDrawable serves every row: three frames of 200 ms each, so one cycle
        // is 600 ms. Resources come from ZjBridge's context because no row has been bound yet at
        // construction time.
        animationDrawable = new AnimationDrawable();
        Resources resources = ZjBridge.instance().getContext().getResources();
        animationDrawable.addFrame(resources.getDrawable(R.drawable.zjfm_play_status_1), 200);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.zjfm_play_status_2), 200);
        animationDrawable.addFrame(resources.getDrawable(R.drawable.zjfm_play_status_3), 200);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjProgramPlayItem item) {
        // Both gradients are created together, so checking gradientBlue alone is enough to tell
        // whether they exist. They use mContext for the 8dp corner radius.
        if (gradientBlue == null) {
            gradientRed = (GradientDrawable) DrawableUtils.makeGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{0xffffa68c, 0xffff6167});
            gradientRed.setCornerRadius(DensityUtils.dpToPixel(mContext, 8.0f));
            gradientBlue = (GradientDrawable) DrawableUtils.makeGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{0xffe7a8ff, 0xffa46dff});
            gradientBlue.setCornerRadius(DensityUtils.dpToPixel(mContext, 8.0f));
        }

        TextView textView = helper.getView(R.id.tv_program_state);
        // Live items get the red "直播" badge. All other items get the blue "回听" badge.
        if (item.isAudioLive()) {
            ViewUtils.setBackgroundDrawable(textView, gradientRed);
            textView.setText("直播");
        } else {
            ViewUtils.setBackgroundDrawable(textView, gradientBlue);
            textView.setText("回听");
        }

        SimpleDraweeView image = helper.getView(R.id.iv_pic);
        image.setImageURI(item.getBcImgUrl());
        helper.setText(R.id.tv_title, item.getBcName());
        // Date, then start and end times in brackets. For example, start 08:00 and end 09:00 give
        // "<date>(08:00~09:00)".
        helper.setText(R.id.tv_desc, item.getBcPlayDate() + "(" + item.getBcStartTime() + "~" + item.getBcEndTime() + ")");
        helper.setText(R.id.tv_ch_anme, item.getChName());

        ImageView ivPlayStatus = helper.getView(R.id.iv_play_status);
        // Only the row at curPlayIndex shows and starts the shared animation. Other rows are reset
        // to the triangle, which also clears the animation from recycled views.
        if (curPlayIndex == helper.getAdapterPosition()) {
            ivPlayStatus.setImageDrawable(animationDrawable);
            animationDrawable.start();
        } else {
            ivPlayStatus.setImageResource(R.drawable.zjfm_play_triangle);
        }

    }
}
