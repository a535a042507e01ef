/*
 * Binds video items into list rows with cover, title, optional description, city or episode count,
 * and a date shortened to "MM-dd". Three setters choose which optional parts convert shows. They
 * should be called before the rows are bound.
 */
package com.evmetro.znj.union.choice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.union.choice.bean.UnionAlbumItem;

/**
 * 首页单个item
 *
 */
public class VideoNewAdapter extends BaseQuickAdapter<UnionAlbumItem, BaseViewHolder> {
    /**
     * This field has no initializer, so it starts false. convert only ever sets the play icon
     * visible and never hides it.
     */
    boolean isShowPlayLogo;
    boolean isShowEposieNum;
    boolean isShowDesc;

    public VideoNewAdapter( ) {
        super(R.layout.union_item_choice_video_new, null);
        isShowEposieNum = false;
        // The description is shown by default.
        isShowDesc = true;
    }

    public void setShowPlayLogo(boolean showPlayLogo) {
        isShowPlayLogo = showPlayLogo;
    }

    public void setShowEposieNum(boolean showEposieNum) {
        isShowEposieNum = showEposieNum;
    }

    public void setShowDesc(boolean showDesc) {
        isShowDesc = showDesc;
    }

    @Override
    protected void convert(BaseViewHolder helper, UnionAlbumItem item) {

        ((SimpleDraweeView)helper.getView(R.id.iv_pic)).setImageURI(item.getLogo());
        helper.setText(R.id.tv_title, item.getName());

        if (isShowDesc) {
            helper.setText(R.id.tv_desc, item.getDescription());
        } else {
            // Passing false to setGone makes the description view GONE, so it takes no space.
            helper.setGone(R.id.tv_desc, false);
        }


        if (isShowEposieNum) {
            helper.setText(R.id.tv_city, "共" + item.getDivSize() + "集");
        } else {
            helper.setText(R.id.tv_city, item.getCityName());
        }
        // This reuses AudioNewAdapter.formatTime. An unparsable createTime is shown as the raw
        // string.
        helper.setText(R.id.tv_date, AudioNewAdapter.formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd"));

        if (isShowPlayLogo) {
            helper.setVisible(R.id.iv_video_play, true);
        }
    }
}
