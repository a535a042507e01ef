/*
 * Binds ZjBcForumInfo items into rows of a program list, showing title, description, a host line,
 * a logo image and a badge that appears only for live items. The two badge gradients are built
 * once and shared by all rows.
 */
package com.evmetro.znj.zjfm.radio.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.radio.ZjBcForumInfo;

public class ZjChannelProgramAdapter extends BaseQuickAdapter<ZjBcForumInfo, BaseViewHolder> {

    public ZjChannelProgramAdapter() {
        // The null data argument means the adapter starts with no rows and gets its items later.
        super(R.layout.zjfm_item_fm_radio, null);
    }

    GradientDrawable gradientRed;
    GradientDrawable gradientBlue;

    @Override
    protected void convert(BaseViewHolder helper, ZjBcForumInfo item) {
        // Both gradients are built on the first bind because the dp-to-pixel conversion needs
        // mContext. They are always created together, so checking only gradientBlue is enough.
        if (gradientBlue == null) {
            gradientRed = (GradientDrawable) DrawableUtils.makeGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{0xffffa68c, 0xffff6167});
            gradientRed.setCornerRadius(DensityUtils.dpToPixel(mContext, 2));
            gradientBlue = (GradientDrawable) DrawableUtils.makeGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{0xffe7a8ff, 0xffa46dff});
            gradientBlue.setCornerRadius(DensityUtils.dpToPixel(mContext, 2));
        }

        TextView tvLittleTitle = helper.getView(R.id.tv_little_title);
        // Only the string "1" from getIsLive() counts as live, giving the red background and the
        // 直播中 label. Any other value, null included, selects the blue 回听 style, but the badge is
        // then set to GONE, so only live rows show a badge.
        ViewUtils.setBackgroundDrawable(tvLittleTitle, "1".equals(item.getIsLive()) ? gradientRed : gradientBlue);
        tvLittleTitle.setText("1".equals(item.getIsLive()) ? "直播中" : "回听");
        tvLittleTitle.setVisibility("1".equals(item.getIsLive()) ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_title, item.getName());
        //简介
        helper.setText(R.id.tv_desc, item.getDescription());
        // The host line is the 主播： prefix followed by getAnchorNames() exactly as returned.
        helper.setText(R.id.tv_price, "主播："+item.getAnchorNames());
        ((SimpleDraweeView)helper.getView(R.id.iv_pic)).setImageURI(item.getProgramLogo());
    }
}
