/*
 * Sets up the program detail page's title bar from the activity's toolbar and links it to the
 * activity's AppBarLayout.
 */
package com.evmetro.znj.zjfm.radio.custom;

import com.evmetro.znj.zjfm.radio.ZjProgramDetailActivity;

/**
 * 节目详情页顶部：随 AppBarLayout 折叠渐变标题栏
 */
public class ZjProgramDetailTop extends ZjAppBarTop {

    public ZjProgramDetailTop(ZjProgramDetailActivity activity) {
        super(activity, activity.mZjToolbar);
        initAppbarLayoutLis(activity.mAppBarLayout);
    }
}
