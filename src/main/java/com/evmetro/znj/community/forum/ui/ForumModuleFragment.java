/*
 * Lists every forum in one request and, on tap, hands the tapped item to a permission helper that
 * decides whether the forum may be opened. The fragment supplies createAdapter and fetchData to
 * BaseZJRefreshFragment, which owns mPTRRecyclerView and mAdapter, and returns rows through
 * fetchResult. Requests are registered with addSubscribe. The permission helper is cancelled in
 * onDestroy before the base class tears down.
 */
package com.evmetro.znj.community.forum.ui;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.follow.ForumModuleAdapter;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;
import com.evmetro.znj.mine.refund.RewardPermissions;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;

import java.util.List;

/**
 * 社区的全部吧，点击进入吧主页（有浏览限制时先检查权限）
 */
public class ForumModuleFragment extends BaseZJRefreshFragment<ForumModuleChildItem> {

    /**
     * There is one helper per fragment so that its pending work can be cancelled from onDestroy.
     */
    private final RewardPermissions mPermissions = new RewardPermissions();

    public static ForumModuleFragment newInstance() {
        return new ForumModuleFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 全部吧一次取完，没有下一页
        mPTRRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The item is looked up at click time, so it reflects the list from the most recent
        // refresh.
        mAdapter.setOnItemClickListener((adapter, v, position) ->
                mPermissions.checkCartPermission(getContext(), mAdapter.getItem(position)));
    }

    @Override
    public BaseQuickAdapter<ForumModuleChildItem, BaseViewHolder> createAdapter() {
        return new ForumModuleAdapter();
    }

    @Override
    public void fetchData(int pageIndex) {
        // pageIndex is ignored because getModuleList takes no page; this matches the start-only
        // pull mode set in onViewCreated.
        addSubscribe(RetrofitManager.getInstance().getForumService().getModuleList()
                .map(RxUtil.<List<ForumModuleChildItem>>transformerJson())
                .compose(RxUtil.<List<ForumModuleChildItem>>transformerRetryWhen())
                .compose(RxUtil.<List<ForumModuleChildItem>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ForumModuleChildItem>>(this) {
                    @Override
                    public void onNext(List<ForumModuleChildItem> list) {
                        super.onNext(list);
                        fetchResult(list);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // The helper is cancelled before super.onDestroy, so its pending work is stopped while the
        // fragment is still intact.
        mPermissions.cancel();
        super.onDestroy();
    }
}
