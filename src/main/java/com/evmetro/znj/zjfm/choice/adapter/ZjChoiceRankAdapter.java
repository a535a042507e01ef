/*
 * Binds ranked albums: each row shows a rank taken from the adapter position, a logo sized by list
 * type, the name, the description and a count with a type-specific suffix.
 */
package com.evmetro.znj.zjfm.choice.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.rsp.ZjChoiceItem;

/**
 * 精选排行榜：type 3 音频榜，其它为视频榜；前三名名次标红
 */
public class ZjChoiceRankAdapter extends BaseQuickAdapter<ZjChoiceItem, BaseViewHolder> {

    /**
     * Type 3 means the audio ranking; any other value gets the video cover ratio and suffix.
     */
    private final int type;

    public ZjChoiceRankAdapter(int type) {
        super(R.layout.zjfm_item_choice_rank, null);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjChoiceItem item) {
        // Subtracting the header count makes the first data row rank 1; e.g. with one header,
        // adapter position 1 gives 1 - 1 + 1 = 1.
        int rank = helper.getAdapterPosition() - getHeaderLayoutCount() + 1;
        TextView tvRank = helper.getView(R.id.tv_rank);
        tvRank.setText(String.valueOf(rank));
        tvRank.setTextColor(rank <= 3 ? 0xffff6167 : 0xff999999);
        SimpleDraweeView ivPic = helper.getView(R.id.iv_pic);
        ivPic.setImageURI(item.getLogo());
        // 视频封面是横图
        ivPic.getLayoutParams().width = ivPic.getLayoutParams().height * (type == 3 ? 1 : 16) / (type == 3 ? 1 : 9);
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_desc, item.getDescription());
        helper.setText(R.id.tv_num, item.getNums() + (type == 3 ? "次收听" : "次播放"));
    }
}
