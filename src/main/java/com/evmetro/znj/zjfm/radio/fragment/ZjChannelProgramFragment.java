/*
 * Lists the programs of one frequency, page by page, and opens the station live room for a tapped
 * row. newInstance stores the frequency id in the arguments, onCreate reads it into fmId, and
 * fetchData sends it with each page request. Results go to the base refresh fragment's
 * fetchResult.
 */
package com.evmetro.znj.zjfm.radio.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.bean.radio.ZjBcForumInfo;
import com.evmetro.znj.zjfm.net_v2.ZjV1Api;
import com.evmetro.znj.zjfm.radio.ZjRadioStationActivity;
import com.evmetro.znj.zjfm.radio.adapter.ZjChannelProgramAdapter;

import java.util.List;

/**
 * 听广播：某个频率下的节目（电台）列表
 */
public class ZjChannelProgramFragment extends BaseZJRefreshFragment<ZjBcForumInfo> {

    private String fmId;

    /**
     * Create the fragment through this factory: onCreate reads fmId from the arguments set here,
     * and a fragment built without arguments fails there on getArguments().
     */
    public static ZjChannelProgramFragment newInstance(String fmId) {
        Bundle bundle = new Bundle();
        bundle.putString("fmId", fmId);
        ZjChannelProgramFragment fragment = new ZjChannelProgramFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fmId = getArguments().getString("fmId");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, which must have set up rvContent and mAdapter. Adds a
        // 0.5dp horizontal divider, converted to pixels with the fragment's context.
        rvContent.addItemDecoration(new ComposeDividerItemDecoration(null,
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 0.5f), 0, 0, 0xfff5f5f5)));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the station by the row's bcId, with an empty string as the third argument.
                ZjRadioStationActivity.start(mContext, mAdapter.getItem(position).getBcId(), "");
            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjChannelProgramAdapter();
    }

    @Override
    public void fetchData(int pageIndex) {
        // Each page request carries fmId and shows the loading indicator while it runs; the
        // subscription is kept through addSubscribe.
        addSubscribe(ZjV1Api.getFmForumList(fmId, pageIndex)
                .compose(RxUtil.<List<ZjBcForumInfo>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjBcForumInfo>>(this) {
                    @Override
                    public void onNext(List<ZjBcForumInfo> list) {
                        super.onNext(list);
                        fetchResult(list);
                    }
                }));
    }
}
