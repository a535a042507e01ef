/*
 * Shows one user's community posts as a list that loads more on demand. The first page arrives
 * through setData, which may run before or after the view exists, so the list is stored and
 * visibility is updated whenever both are present. Pulling from the bottom asks the presenter for
 * page mCurrentPage + 1. The presenter answers through showNextPage or showWhenError, and both end
 * the pull animation. mCurrentPage is the state shared by these steps: setData sets it to 1, and
 * it grows only when a page comes back non-empty.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.mainpage.adapter.CommunityPostAdapter;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class MyPageCommunityPostFragment extends BaseFragment<MainPageContract.Presenter> implements MainPageContract.CommunityPostView {
    /**
     * Both this view and nodata must be set before onViewCreated runs, because it uses them
     * without null checks.
     */
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    TextView nodata;
    private CommunityPostAdapter mAdapter;
    private RecyclerView mRecycler;
    private MyPageCommunityFragment parent;
    private MainPageContract.Presenter mPresenter;
    /**
     * Number of the last page loaded. For example, after setData it is 1, so a pull asks for page
     * 2. If page 2 comes back with items it becomes 2. If page 2 comes back empty it stays 1, and
     * the next pull asks for page 2 again.
     */
    private int mCurrentPage;
    /**
     * Kept so onViewCreated can set visibility from data that came in before the view was built.
     */
    private List<PostItemBean> mPostList;

    public static MyPageCommunityPostFragment newInstance() {
        return new MyPageCommunityPostFragment();
    }

    public MyPageCommunityPostFragment() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.my_page_post_and_reply_content;
    }

    /**
     * A second copy is kept in mPresenter for use by the refresh listener and onViewCreated.
     */
    @Override
    public void setPresenter(MainPageContract.Presenter presenter) {
        super.setPresenter(presenter);
        mPresenter = presenter;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a pull at the end of the list is allowed, so this list loads more pages and never
        // refreshes by pulling down.
        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The request passes this fragment as the view, and the result comes back through
                // showNextPage or showWhenError.
                mPresenter.getMainPageCommunityPost(mCurrentPage + 1, MyPageCommunityPostFragment.this);
            }
        });
        mRecycler = mPullToRefreshRecyclerView.getRefreshableView();
        mAdapter = new CommunityPostAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // A 10 dp opaque light-gray divider, converted to pixels for this screen's density, goes
        // between post items.
        Drawable drawableSmall = DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 10), 0, 0, 0xfff5f5f5);
        mRecycler.addItemDecoration(new ComposeDividerItemDecoration(drawableSmall, null));
        mRecycler.setAdapter(mAdapter);
        // Picks one of two empty-list messages: one when the presenter's uid equals the logged-in
        // uid, which means the user's own profile, and another for someone else's.
        nodata.setText(mPresenter.getUid() == LoginManager.getUid()?"还没有发布过动态":"TA还没有发布过动态");
        // The "no data" view and the list have opposite visibility, so exactly one of them is
        // shown.
        nodata.setVisibility(ListUtils.isEmpty(mPostList) ? View.VISIBLE : View.GONE);
        mRecycler.setVisibility(ListUtils.isEmpty(mPostList) ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets the first page. Each view step is skipped if the view has not been built yet, and
     * onViewCreated applies the same visibility later from mPostList.
     */
    public void setData(List<PostItemBean> list) {
        mPostList = list;
        if(mAdapter!=null) {
            // The false flag here, unlike the true in showNextPage, marks this list as the first
            // page rather than one to append.
            mAdapter.setData(mPostList, false);
        }
        if(nodata != null) {
            nodata.setVisibility(ListUtils.isEmpty(mPostList) ? View.VISIBLE : View.GONE);
        }
        if(mRecycler!=null){
            mRecycler.setVisibility(ListUtils.isEmpty(mPostList) ? View.GONE : View.VISIBLE);
        }
        // Set to 1 even when the list is empty, so the next pull asks for page 2.
        mCurrentPage = 1;
    }

    public MyPageCommunityFragment getParent() {
        return parent;
    }

    public void setParent(MyPageCommunityFragment parent) {
        this.parent = parent;
    }

    @Override
    public void showNextPage(List<PostItemBean> list) {
        // Only a non-empty page is appended and counted. An empty page shows a "no more data"
        // toast and leaves mCurrentPage unchanged.
        if (!ListUtils.isEmpty(list)) {
            mAdapter.setData(list, true);
            mCurrentPage++;
        } else {
            ToastUtil.showShortToast(Util.getString(R.string.toast_no_more_data));
        }
        // Runs in both branches, and also in showWhenError, so the pull indicator stops however
        // the request ends.
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void showWhenError() {
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    /**
     * setParent must have been called first, because getParent returns the stored parent without
     * checking it.
     */
    public void setNum(int num) {
        getParent().setPostNum(num);
    }

    @Override
    public void showLoading() {
        // mProgressUtil comes from the base fragment and may be null, in which case no loading
        // indicator is shown.
        if (mProgressUtil!=null){
            mProgressUtil.showLoading(getContext(),false);
        }
    }
}
