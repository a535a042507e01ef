/*
 * Lists the radio interactions that are in progress, page by page, and opens a station's live room
 * when a row is tapped. The base refresh activity calls fetchData with a page index, and the data
 * list from each response is handed to fetchResult. InteractionAdapter, returned from
 * createAdapter, shows each item's content text.
 */
package com.evmetro.znj.zjfm.radio;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjInteractionInfo;
import com.evmetro.znj.zjfm.net.ZjJsonCallback;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;

import java.util.List;

/**
 * 电台首页"头条"的更多：正在进行的电台互动，点击进入电台直播间
 */
public class ZjRadioCommentActActivity extends BaseZJRefreshActivity<ZjInteractionInfo> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // rvContent and mAdapter are used right after this call, so the base onCreate must already
        // have set them up.
        super.onCreate(savedInstanceState);
        setPageTitle("正在互动");
        // Adds a horizontal divider 0.5dp thick, converted to pixels for this screen by
        // DensityUtils.
        rvContent.addItemDecoration(new ComposeDividerItemDecoration(null,
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(this, 0.5f), 0, 0, 0xfff5f5f5)));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's bcId picks the station whose live room ZjBridge opens.
                ZjBridge.jumpToRadioStation(mContext, mAdapter.getItem(position).getBcId());
            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new InteractionAdapter();
    }

    @Override
    public void fetchData(int pageIndex) {
        // The request for the given page shows the loading indicator while it runs. It is
        // registered through addSubscribe, so it is kept with the activity's other subscriptions.
        addSubscribe(ZjV2Api.getNowInteractionList(pageIndex)
                .compose(RxUtil.<ZjJsonCallback<List<ZjInteractionInfo>>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<ZjJsonCallback<List<ZjInteractionInfo>>>(this) {
                    @Override
                    public void onNext(ZjJsonCallback<List<ZjInteractionInfo>> callback) {
                        super.onNext(callback);
                        // Only the data part of the wrapped response reaches fetchResult; the
                        // wrapper itself goes to super.onNext.
                        fetchResult(callback.getData());
                    }
                }));
    }

    static class InteractionAdapter extends BaseQuickAdapter<ZjInteractionInfo, BaseViewHolder> {

        InteractionAdapter() {
            // Starts with a null list, so rows come only from later data loads.
            super(R.layout.zjfm_item_radio_interaction, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, ZjInteractionInfo item) {
            helper.setText(R.id.tv_content, item.getContent());
        }
    }
}
