/*
 * Sets up the station page's title bar, links it to the AppBarLayout, and ties the arrow to the
 * station description. The expand listener sets the arrow's selected state from the text's actual
 * state, so the arrow stays correct no matter how the text is expanded or shrunk. A tap on the
 * arrow toggles the text.
 */
package com.evmetro.znj.zjfm.radio.custom;

import android.view.View;

import com.evmetro.znj.zjfm.radio.ZjRadioStationActivity;
import com.evmetro.znj.zjfm.view.ExpandableTextView;

/**
 * 电台直播间顶部：随 AppBarLayout 折叠渐变标题栏，箭头展开/收起电台简介
 */
public class ZjRadioStationTop extends ZjAppBarTop {

    public ZjRadioStationTop(final ZjRadioStationActivity activity) {
        super(activity, activity.mZjToolbar);
        initAppbarLayoutLis(activity.mAppBarLayout);

        activity.tv_bc_desc.setExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView view) {
                activity.mIvArrow.setSelected(true);
            }

            @Override
            public void onShrink(ExpandableTextView view) {
                activity.mIvArrow.setSelected(false);
            }
        });
        activity.mIvArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.tv_bc_desc.toggle();
            }
        });
    }
}
