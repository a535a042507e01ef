/*
 * Shows a pull-to-refresh list of news items under a header that holds an ad banner. Pulling down
 * calls fetchData, which makes the presenter restart at its first page and reloads the banner.
 * Pulling up asks the presenter for its next page. The presenter reports back through showContent,
 * which replaces the list; showNextPageNews, which appends to it; and onDataError. Each of these
 * ends the refresh animation. Tapping an item opens its detail page with the item's article id and
 * type.
 */
package com.evmetro.znj.union.news;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.union.net.UnionRequest;
import com.evmetro.znj.union.news.bean.NewsInfo;
import com.evmetro.znj.union.news.bean.UnionRecordsInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;

import java.util.ArrayList;
import java.util.List;

public class UnionNewsFragment extends BaseZJRefreshFragment<NewsInfo> implements UnionNewsContract.UnionView {
    private View mHeadView;

    private UnionAdBannerV2 adBanner;

    UnionNewsPresenter mPresenter;

    private UnionRequest unionRequest;

    /**
     * Returns a fragment with an empty argument bundle.
     */
    public static UnionNewsFragment newInstance() {
        Bundle args = new Bundle();
        UnionNewsFragment fragment = new UnionNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter keeps the page counter; it is created here so it exists before the view's
        // refresh listeners can call it.
        mPresenter = new UnionNewsPresenter(this, "7");
        unionRequest = new UnionRequest();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // BOTH turns on pull-down refresh and pull-up loading.
        mPTRRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        ComposeDividerItemDecoration itemDecoration = new ComposeDividerItemDecoration(
                null, DrawableUtils.makeDividerHorizontal(1, 0, 0, 0xffeeeeee));
        rvContent.addItemDecoration(itemDecoration);
        // The header is inflated without a parent, and the banner is looked up inside it before
        // being added to the adapter.
        mHeadView = LayoutInflater.from(getContext()).inflate(R.layout.union_news_header, null);
        adBanner = (UnionAdBannerV2) mHeadView.findViewById(R.id.banner_ad);
        mAdapter.addHeaderView(mHeadView);
        mPTRRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                // Pull-down reloads the first page and the banner.
                fetchData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                // Pull-up requests whatever page the presenter's counter currently points to.
                mPresenter.getNewsArticlesForPage();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter == null) return;
                NewsInfo itemData = (NewsInfo) mAdapter.getItem(position);
                if (itemData != null) {
                    Bundle args = new Bundle();
                    // The detail screen receives the article id and type under these keys.
                    args.putString("key_news_id", itemData.getArticleId());
                    args.putInt("key_news_type", itemData.getType());
                    NavigationUtil.toUnionNewsDetail(getActivity(), args);
                }
            }
        });
    }

    @Override
    public BaseQuickAdapter<NewsInfo, BaseViewHolder> createAdapter() {
        return new UnionNewsAdapter(new ArrayList<>());
    }

    @Override
    public void fetchData(int page) {
        // getData resets the presenter to page 1; the banner is refreshed at the same time.
        mPresenter.getData();
        adBanner.sendRequestUnion("ZIXUN");
    }

    @Override
    public void showContent(JsonCallback<UnionRecordsInfo> jsonCallBack) {
        ((UnionNewsAdapter) mAdapter).setServerTime(jsonCallBack.getServerTime() + "");
        UnionRecordsInfo recordsInfo = jsonCallBack.getData();
        // A response without data leaves the current list in place, but the refresh still ends.
        if (recordsInfo != null) {
            mAdapter.setNewData(recordsInfo.getRecords());
        }
        mPTRRecyclerView.onRefreshComplete();
        showContentOrEmptyView();
    }


    @Override
    public void showNextPageNews(JsonCallback<UnionRecordsInfo> jsonCallBack) {
        UnionRecordsInfo recordsInfo = jsonCallBack.getData();
        if (recordsInfo != null) {
            List<NewsInfo> newsArticleBeanList = recordsInfo.getRecords();
            // An empty page only shows a no-more-data toast. The server time is updated only when
            // records are appended.
            if (ListUtils.isEmpty(newsArticleBeanList)) {
                ToastUtil.showShortToast(R.string.toast_no_more_data);
            } else {
                ((UnionNewsAdapter) mAdapter).setServerTime(String.valueOf(jsonCallBack.getServerTime()));
                mAdapter.addData(newsArticleBeanList);
            }
        }
        mPTRRecyclerView.onRefreshComplete();
        showContentOrEmptyView();
    }

    @Override
    public void onDataError() {
        // On failure, only the refresh indicator is stopped; the list keeps what it had.
        mPTRRecyclerView.onRefreshComplete();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // Releases the subscriptions the presenter registered with addSubscribe before the
            // fragment is destroyed.
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        mProgressUtil.showLoading(getContext());
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // mProgressUtil is checked for null because hideLoading may run when it was never set.
        if (mProgressUtil != null) {
            mProgressUtil.dismiss();
        }
    }

    @Override
    protected boolean hasContent() {
        return mAdapter.getItemCount() > 0;
    }
}
