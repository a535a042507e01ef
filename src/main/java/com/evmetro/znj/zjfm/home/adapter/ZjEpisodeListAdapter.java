/*
 * Binds episode items into rows of the episode layout, using one of two row variants chosen by the
 * type string given at construction. With type "1" the row shows the radio container, the play
 * count and the date part of the episode time. With type "2" it shows the video container and the
 * formatted duration with a clock icon beside it. In both cases the episode image then loads into
 * the picture view inside the container that was shown.
 */
package com.evmetro.znj.zjfm.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjEpisodeItem;

import java.util.ArrayList;

public class ZjEpisodeListAdapter extends BaseQuickAdapter<ZjEpisodeItem, BaseViewHolder> {
    private Drawable drawable;
    private String type;

    public ZjEpisodeListAdapter(Context context, String type) {
        super(R.layout.zjfm_item_episode, null);
        this.type = type;
        drawable = DrawableUtils.getDrawable(context, R.drawable.zjfm_icon_time_counter);
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set once
        // here to the drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    }

    static ArrayList<ZjEpisodeItem> testData = new ArrayList<>();

    static {
        testData.add(new ZjEpisodeItem());
        testData.add(new ZjEpisodeItem());
        testData.add(new ZjEpisodeItem());
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjEpisodeItem item) {
        helper.setText(R.id.tv_title, item.getEpisodeName());
        helper.setText(R.id.tv_desc, item.getEpisodeDesc());
        View videoPlayview = helper.getView(R.id.container_video_play);
        View radioPlayview = helper.getView(R.id.container_radio_play);
        TextView videoPlayNum = (TextView) helper.getView(R.id.tv_video_play_num);
        // Rows are recycled, so the play count is hidden first and only the type "1" branch shows
        // it again.
        videoPlayNum.setVisibility(View.GONE);
        TextView tvTime = (TextView) helper.getView(R.id.tv_live_time);
        SimpleDraweeView simpleDraweeView = null;
        if ("1".equals(type)) {
            videoPlayview.setVisibility(View.GONE);
            radioPlayview.setVisibility(View.VISIBLE);
            videoPlayNum.setVisibility(View.VISIBLE);
            videoPlayNum.setText(item.getEpisodePlayCnt() + "次");
            if (!StringUtils.isEmpty(item.getEpisodeTime())) {
                // Keeps the text before the first space and replaces dashes with dots, so
                // "yyyy-MM-dd HH:mm" becomes "yyyy.MM.dd".
                tvTime.setText(item.getEpisodeTime().split(" ")[0].replaceAll("-", "."));
            }
            simpleDraweeView = radioPlayview.findViewById(R.id.iv_pic);

            helper.getView(R.id.iv_pic);
        } else if ("2".equals(type)) {
            videoPlayview.setVisibility(View.VISIBLE);
            radioPlayview.setVisibility(View.GONE);
            // The icon built in the constructor sits to the left of the duration text.
            tvTime.setCompoundDrawables(drawable, null, null, null);
            tvTime.setText(TimeUtils.getDuration(item.getEpisodeDuration()));
            simpleDraweeView = videoPlayview.findViewById(R.id.iv_pic);
        }
        simpleDraweeView.setImageURI(item.getEpisodeImgUrl());
    }

}
