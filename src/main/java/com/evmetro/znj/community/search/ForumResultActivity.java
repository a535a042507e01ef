/*
 * Shows the forum posts that match a search keyword taken from the launching intent, in a
 * pull-to-refresh list. The presenter fetches the first page on start, on pull-down and on retry,
 * and fetches further pages on pull-up. It hands results back through showContent, which fills the
 * adapter and then switches between the content and empty views. Item buttons are routed through
 * the adapter callback to the presenter, and event-bus messages either reload the data or drop
 * shielded posts from the adapter.
 */
package com.evmetro.znj.community.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.community.forum.adapter.ForumHomeItemAdapter;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.community.forum.presenter.ForumPresenter;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.interfaces.OnLoginListener;
import com.evmetro.znj.mine.refund.RewardPermissions;
import com.evmetro.znj.mine.reward.bean.RewardBean;
import com.evmetro.znj.search.widget.ResultTitleLayout;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

public class ForumResultActivity extends BaseActivity<ForumResultContract.Presenter>
        implements ForumResultContract.View
        ,ItemClickSupport.OnItemClickListener
        , PullToRefreshBase.OnRefreshListener2 {

    ResultTitleLayout       titleLayout;
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private RecyclerView mRecyclerView;

    ForumResultPresenter mPresenter;
    ForumHomeItemAdapter mAdapter;
    private String       keyword;

    RewardPermissions mPermissions;
    /**
     * Adapter callbacks receive an adapter position and look up the bean at that index themselves.
     */
    ForumHomeItemAdapter.ClickCallBack clickCallBack = new ForumHomeItemAdapter.ClickCallBack() {
        @Override
        public void rewardClick(final int position) {
            // The bean is read inside the login callback, so it is whatever item sits at that
            // position when the callback runs. Ids are turned into strings by concatenating them
            // with an empty string.
            NavigationUtil.gotoLogin(new OnLoginListener() {
                @Override
                public void callBack() {
                    ForumDetailPostItemBean rewardUser =
                            mAdapter.getItem(position);
                    RewardBean rewardBean =
                            new RewardBean("" + rewardUser.getUid(),
                                    rewardUser.getUserName(), rewardUser.getImgUrl(),
                                    rewardUser.getSubject());
                    rewardBean.setType(2);
                    rewardBean.setResourceId("" + rewardUser.getId());
                    rewardBean.setPositionTag(position);
                    // The reward bean keeps the list position so the presenter's result can be
                    // tied back to this row.
                    mPresenter.checkReward(rewardBean);
                }
            });
        }

        @Override
        public void deleteComment(String userName,int position) {
            mPresenter.showDeleteDialog(userName,position);
        }

        @Override
        public void shieldClick(int position) {
            ForumDetailPostItemBean shieldUser = mAdapter.getItem(position);
            mPresenter.shieldUserDialog(mContext, shieldUser.getUid());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new ForumResultPresenter(this,this);
        mAdapter = new ForumHomeItemAdapter(mContext,2);
        mPermissions = new RewardPermissions();
        // The keyword must be read before initView, because initView passes it to the title, the
        // adapter and the first fetch.
        getBunble();
        initView();
    }

    @Override
    public void eventHandle(EventBean event) {
        super.eventHandle(event);
        if (event == null) {
            return;
        }
        // Event codes 2, login, logout and focus changes all trigger a full reload through
        // getData.
        switch (event.getEventCode()) {
            case 2:
            case LoginManager.EVENT_LOGIN:
            case LoginManager.EVENT_LOGOUT:
            case ForumPresenter.EVENT_FOCUS_CHANGED:
                mPresenter.getData();
                break;
            case ForumResultPresenter.EVENT_SHIELD_USER: //更新屏蔽帖子数据
                if (mAdapter == null) { return; }
                // The event data is unboxed to an int, so a null or non-Integer payload would
                // throw here. The view is refreshed afterwards because removing shielded posts can
                // leave the list empty.
                mPresenter.updateShieldData(mAdapter, (int)event.getData());
                showContentOrEmptyView();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter unsubscribes before the base class tears down, and pending permission
        // checks are cancelled last.
        mPresenter.unSubscribe();
        super.onDestroy();
        mPermissions.cancel();
    }

    private void initView(){
        titleLayout.setType(2);
        titleLayout.setSearchKey(keyword);
        mAdapter.setKeyWord(keyword);
        mPullToRefreshRecyclerView.setOnRefreshListener(this);
        mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The divider is 10dp tall with zero insets and an opaque ARGB color.
        RecyclerView.ItemDecoration divider = new ComposeDividerItemDecoration(null,
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(mContext,10),0,0, 0xFFF5F5F5));
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setAdapter(mAdapter);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
        mAdapter.setCallBack(clickCallBack);
        mPresenter.getPostList(keyword);
    }

    private void getBunble() {
        // This assumes the intent carries extras. If the "key_keyword" entry is absent, the
        // keyword is null.
        keyword = getIntent().getExtras().getString("key_keyword");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_forum_result);
    }

    @Override
    public void showContent(List<ForumDetailPostItemBean> list, boolean isLoadMore) {
        // A first-page result goes through addAll, while a further page is appended. Only an empty
        // further page shows the no-more-data toast, so an empty first page falls through to the
        // empty view instead.
        if (!isLoadMore) {
            mAdapter.addAll(list);
        } else {
            mAdapter.appendAll(list);
            if (ListUtils.isEmpty(list)) {
                ToastUtil.showShortToast(R.string.toast_no_more_data);
            }
        }
        super.showContentOrEmptyView();
    }

    @Override
    public void deleteShowItem(int pos) {
        ForumDetailPostItemBean delItem = mAdapter.getItem(pos);
        // The row is removed by looking up its item rather than by index.
        mAdapter.remove(delItem);
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View view) {
        ForumDetailPostItemBean temp = mAdapter.getItem(position);
        // Tapping a row does not open it directly; the permission check decides what happens with
        // the tapped post.
        mPermissions.checkCartPermission(mContext, temp);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        mPresenter.getPostList(keyword);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        mPresenter.loadMore(keyword);
    }

    @Override
    protected void onRetryFetchData() {
        mPresenter.getPostList(keyword);
    }

    @Override
    protected boolean hasContent() {
        // Content counts as present when the adapter holds at least one item.
        return mAdapter.getItemCount() > 0;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Completing the refresh here resets the pull indicator for every loading end, whether it
        // came from a refresh or a load-more.
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }
}
