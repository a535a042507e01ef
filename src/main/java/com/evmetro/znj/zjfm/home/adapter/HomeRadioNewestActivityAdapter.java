/*
 * Lists recent activities as image-and-title cards and handles taps itself. A tap reports one view
 * to the server, then opens the activity's web link.
 */
package com.evmetro.znj.zjfm.home.adapter;

import android.app.Activity;
import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.zjfm.bean.ZjLastActivities;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 电台首页：活动精彩推荐，点击记一次浏览并打开活动页
 */
public class HomeRadioNewestActivityAdapter extends BaseQuickAdapter<ZjLastActivities, BaseViewHolder> {
    /**
     * Kept because opening the web page needs an Activity; with any other Context a tap only
     * records the view.
     */
    private final Context mActivityContext;

    public HomeRadioNewestActivityAdapter(Context context) {
        super(R.layout.zjfm_item_home_activity, null);
        mActivityContext = context;
        setOnItemClickListener((adapter, view, position) -> {
            ZjLastActivities activity = getItem(position);
            // Fire and forget: the count request uses a default observer and its result is
            // ignored, so the page opens without waiting for it.
            ZjV2Api.addActivityCount(activity.getId())
                    .subscribeWith(new SimpleDisposableObserver<Boolean>());
            // Skips navigation when the link is empty, but the view has already been counted.
            if (mActivityContext instanceof Activity && !StringUtils.isEmpty(activity.getLinkUrl())) {
                NavigationUtil.toHtml5((Activity) mActivityContext, activity.getLinkUrl(), null);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjLastActivities item) {
        ((SimpleDraweeView) helper.getView(R.id.iv_pic)).setImageURI(item.getImgUrl());
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
