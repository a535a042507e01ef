/*
 * Paged list of followed forum modules built on the shared refresh fragment. fetchData requests
 * one page with retry and a loading indicator, then hands the list to fetchResult. Tapping a
 * module passes that item to the permission helper. Login, logout and focus-change events reset
 * paging to page 1 and fetch again, and the helper is cancelled on destroy.
 */
package com.evmetro.znj.community.follow;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;
import com.evmetro.znj.community.forum.presenter.ForumPresenter;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.refund.RewardPermissions;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.ZjConfig;

import java.util.List;

/**
 * 我关注的吧，分页，点击进入吧主页（有浏览限制时先检查权限）；登录状态变化或关注变化时刷新
 */
public class ForumFocusFragment extends BaseZJRefreshFragment<ForumModuleChildItem> {

    /**
     * One helper per fragment, so onDestroy can cancel its pending work.
     */
    private final RewardPermissions mPermissions = new RewardPermissions();

    public static ForumFocusFragment newInstance() {
        return new ForumFocusFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes the adapter's item at the tapped position to the permission check.
        mAdapter.setOnItemClickListener((adapter, v, position) ->
                mPermissions.checkCartPermission(getContext(), mAdapter.getItem(position)));
    }

    @Override
    public BaseQuickAdapter<ForumModuleChildItem, BaseViewHolder> createAdapter() {
        return new ForumModuleAdapter();
    }

    @Override
    public void fetchData(int pageIndex) {
        addSubscribe(RetrofitManager.getInstance().getForumService().getFocusModuleList(pageIndex, ZjConfig.PAGE_SIZE)
                .map(RxUtil.<List<ForumModuleChildItem>>transformerJson())
                .compose(RxUtil.<List<ForumModuleChildItem>>transformerRetryWhen())
                .compose(RxUtil.<List<ForumModuleChildItem>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ForumModuleChildItem>>(this) {
                    @Override
                    public void onNext(List<ForumModuleChildItem> list) {
                        super.onNext(list);
                        // fetchResult in the base class decides how this page joins the list.
                        fetchResult(list);
                    }
                }));
    }

    @Override
    public boolean isRegisterEventBus() {
        // Returning true registers for the event bus, so eventHandle receives login and focus
        // events.
        return true;
    }

    @Override
    public void eventHandle(EventBean eventBean) {
        super.eventHandle(eventBean);
        //登录、退出登录，或关注的吧有变化
        if (eventBean != null && mPTRRecyclerView != null && (eventBean.getEventCode() == LoginManager.EVENT_LOGIN
                || eventBean.getEventCode() == LoginManager.EVENT_LOGOUT || eventBean.getEventCode() == ForumPresenter.EVENT_FOCUS_CHANGED)) {
            // Resets the base paging counter before fetching page 1, so later pull-ups continue
            // from 1. The recycler-view check skips events that arrive before the list exists.
            curPageIndex = 1;
            fetchData(1);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the permission helper before teardown.
        mPermissions.cancel();
        super.onDestroy();
    }
}
