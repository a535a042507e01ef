/*
 * Shows the TV live categories on the radio home screen as a pull-to-refresh list whose content
 * sits entirely in a header view, above an empty adapter. onViewCreated attaches the head view.
 * Each fetch reloads its banner on page 1, loads the TV category list, wraps it in a
 * ZjLiveHomeModel and hands it with enName to the head view. modelData keeps the last result so
 * hasContent can choose between content and the empty view once the request ends.
 */
package com.evmetro.znj.zjfm.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.bean.ZjLiveHomeModel;
import com.evmetro.znj.zjfm.bean.live.ZjLiveTypeItem;
import com.evmetro.znj.zjfm.home.adapter.ZjEmptyAdapter;
import com.evmetro.znj.zjfm.net.ZjSimpleDisposableObserver;
import com.evmetro.znj.zjfm.net_v2.ZjV1Api;

import java.util.List;

/**
 * 电台首页“电视”：电视直播分类
 */
public class HomeTVFragment extends BaseZJRefreshFragment {
    private String enName;
    HomeTVHeadView mHeadView;
    ZjLiveHomeModel modelData;

    public static HomeTVFragment newInstance(String enName) {
        Bundle args = new Bundle();
        args.putString("en_name", enName);
        HomeTVFragment fragment = new HomeTVFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments built by newInstance; enName is passed to the head view every time
        // data is set.
        enName = getArguments().getString("en_name");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull from start only, because every category arrives in a single request.
        mPTRRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // fetchData and onNext call mHeadView without a null check, so it has to be set here
        // before any fetch runs.
        mHeadView = (HomeTVHeadView) LayoutInflater.from(getContext()).inflate(R.layout.zjfm_home_tv_head, null);
        mAdapter.addHeaderView(mHeadView);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjEmptyAdapter();
    }

    @Override
    public void fetchData(int pageIndex) {
        // The banner reloads only for page 1, not for later pages.
        if (pageIndex == 1) {
            mHeadView.refreshBanner();
        }
        addSubscribe(ZjV1Api.getTVTypeList()
                .compose(RxUtil.applyLoadingIndicator(HomeTVFragment.this))
                .subscribeWith(new ZjSimpleDisposableObserver<List<ZjLiveTypeItem>>(HomeTVFragment.this) {
                    @Override
                    public void onNext(List<ZjLiveTypeItem> list) {
                        super.onNext(list);
                        ZjLiveHomeModel model = new ZjLiveHomeModel();
                        model.setLiveTypeList(list);
                        // Stored so hasContent sees the latest list.
                        modelData = model;
                        mHeadView.setData(model, enName);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ends the pull animation before the shared error handling runs.
                        // ZjSimpleDisposableObserver turns a success-code ApiException into
                        // onComplete, which here shows the content or the empty view.
                        if (mPTRRecyclerView != null) {
                            mPTRRecyclerView.onRefreshComplete();
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        showContentOrEmptyView();
                    }
                }));
    }

    @Override
    protected boolean hasContent() {
        // False until a response arrives, and false while its category list is empty.
        return modelData != null && !ListUtils.isEmpty(modelData.getLiveTypeList());
    }
}
