/*
 * Binds album items into a two-column grid. Each cell's margins and cover size are computed from
 * the screen width, so the two columns split the space evenly. Items of type "1" show a formatted
 * play count on a translucent badge. Every other type shows a video play icon instead.
 */
package com.evmetro.znj.union.choice.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.union.choice.bean.UnionAlbumItem;
import com.evmetro.znj.zjfm.util.Utilities;

/**
 * 专辑
 *
 */
public class AlbumBetterAdapter extends BaseQuickAdapter<UnionAlbumItem, BaseViewHolder> {

    /**
     * A null data list is passed, so items must be supplied later through the base adapter's data
     * methods.
     */
    public AlbumBetterAdapter( ) {
        super(R.layout.union_item_home_choice_hot_new, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnionAlbumItem item) {

        LinearLayout layoutItem = helper.getView(R.id.layout_item);
        SimpleDraweeView ivPic = helper.getView(R.id.iv_pic);

        int itemMargin = DensityUtils.dpToPixel(mContext, 16);
        // Three margins are reserved: the outer left, the outer right, and two half-margins
        // between the columns. For example, a 1080px screen at 3x density gives itemMargin 48, so
        // imgW = (1080 - 144) / 2 = 468.
        int imgW = (DensityUtils.getScreenWidthPixel(mContext) - 3* itemMargin)/2;

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutItem.getLayoutParams();
        // Even positions get a full left margin and a half right margin, and odd positions the
        // reverse. Adjacent cells therefore add up to exactly one itemMargin of gap.
        if (helper.getAdapterPosition() % 2 == 0) {
            params.leftMargin = itemMargin;
            params.rightMargin = itemMargin / 2;
        } else {
            params.leftMargin = itemMargin / 2;
            params.rightMargin = itemMargin;
        }
        layoutItem.setLayoutParams(params);

        ViewGroup.LayoutParams layoutParams = ivPic.getLayoutParams();
        layoutParams.width = imgW;
        // The cover height is 0.68 of its width, so 468 gives 318 after truncation.
        layoutParams.height = (int) (imgW*0.68f);
        ivPic.setLayoutParams(layoutParams);

        // A null or any non-"1" type takes the else branch and shows the video icon.
        if ("1".equals(item.getType())) {
            helper.setVisible(R.id.tv_audio_play_num, true);
            helper.setVisible(R.id.iv_video_play, false);
            helper.setText(R.id.tv_audio_play_num, Utilities.formatPeopleNum(item.getView()));
            // translucent black rounded background
            helper.getView(R.id.tv_audio_play_num).setBackground(DrawableUtils.makeRoundDrawable(0x70000000, DensityUtils.dpToPixel(mContext, 12f)));
        } else {
            helper.setVisible(R.id.tv_audio_play_num, false);
            helper.setVisible(R.id.iv_video_play, true);
        }

        ivPic.setImageURI(item.getLogo());
        helper.setText(R.id.tv_name, item.getName());
    }
}
