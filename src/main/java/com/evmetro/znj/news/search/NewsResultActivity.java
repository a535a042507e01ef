/*
 * Shows paged news search results for the keyword passed in key_keyword, and lets the user search
 * again from the title bar. onCreate wires up the title layout, the list and pull-to-refresh, then
 * requests page one. Each pull calls search, which stores whether the request is for the first
 * page in mFirstPage before asking NewsSearchPresenter. showContent later reads that flag to
 * either replace or append the adapter data. Back returns RESULT_OK with the current keyword,
 * while cancel returns RESULT_CANCELED.
 */
package com.evmetro.znj.news.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.news.adapter.NewsArticleAdapter;
import com.evmetro.znj.search.widget.ResultHomeTitleLayout;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

/**
 * 新闻搜索结果：返回时把关键字交回搜索页，点取消时搜索页一起关闭
 */
public class NewsResultActivity extends BaseActivity<NewsSearchContract.SearchPresenter>
        implements NewsSearchContract.SearchView, ResultHomeTitleLayout.ResultHomeTitleEventListener {

    /**
     * Held as the concrete type because searchNews is not part of the SearchPresenter contract.
     */
    private NewsSearchPresenter mPresenter;
    private final NewsArticleAdapter mAdapter = new NewsArticleAdapter();
    private PullToRefreshRecyclerView mRefreshView;
    private ResultHomeTitleLayout mTitleLayout;
    private String mKeyword;
    /**
     * Set by search before each request and read by showContent to choose between replacing and
     * appending, so it always describes the latest request sent.
     */
    private boolean mFirstPage;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_news_result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when the starter gives no extra; it then goes as-is to the title bar and the
        // first search.
        mKeyword = getIntent().getStringExtra("key_keyword");
        // The presenter constructor calls setPresenter on this view, so the presenter is attached
        // before the first search below.
        mPresenter = new NewsSearchPresenter(this, this);
        mTitleLayout = findViewById(R.id.search_shop_title_layout);
        mTitleLayout.setEditHint(R.string.news_search_hint);
        mTitleLayout.setTypeVisible(false);
        mTitleLayout.setEventListener(this);
        mTitleLayout.setKeyWord(mKeyword);
        mRefreshView = findViewById(R.id.pull_to_recycler_view);
        RecyclerView recyclerView = mRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Sends the tapped article's id and type in a Bundle to NavigationUtil.toNewsDetail.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsArticle article = mAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("key_news_id", article.getArticleId());
            bundle.putInt("key_news_type", article.getType());
            NavigationUtil.toNewsDetail(this, bundle);
        });
        // Starts with both pulls allowed; showContent narrows this to pull-from-start once a page
        // comes back short.
        mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        mRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                search(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                search(false);
            }
        });
        search(true);
    }

    private void search(boolean firstPage) {
        mFirstPage = firstPage;
        mPresenter.searchNews(mKeyword, firstPage);
    }

    @Override
    public void inputSearchKey(String keyWords) {
        // Rejects empty input, and any keyword for which RealmHelper reports a sensitive word (the
        // toast names that word). Only an accepted keyword replaces mKeyword, is saved to history
        // and restarts from page one.
        if (TextUtils.isEmpty(keyWords)) {
            ToastUtil.showShortToast(R.string.toast_input_search_keyword);
            return;
        }
        String word = RealmHelper.getSensitiveWord(keyWords);
        if (!TextUtils.isEmpty(word)) {
            ToastUtil.showShortToast(Util.getString(R.string.toast_search_error_sensitive_word, word));
            return;
        }
        mKeyword = keyWords;
        mPresenter.insertKeyword(keyWords);
        search(true);
    }

    @Override
    public void cancelClick() {
        // Unlike back, no keyword extra is returned here.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Returns the latest accepted keyword, so a keyword changed on this page is what the
        // caller receives.
        setResult(RESULT_OK, new Intent().putExtra("key_keyword", mKeyword));
        finish();
    }

    @Override
    public void showSearchHistory(List<String> list) {
        //结果页不显示搜索记录
    }

    @Override
    public void showContent(List<NewsArticle> newsArticleList, boolean hasMore) {
        // Ends the pull animation before branching, so it stops even when a later page is empty.
        mRefreshView.onRefreshComplete();
        // A first page replaces the data even when it is empty. A later page that is empty or null
        // only shows a no-more-data toast and leaves the list as it was.
        if (mFirstPage) {
            mAdapter.setNewData(newsArticleList);
        } else if (ListUtils.isEmpty(newsArticleList)) {
            ToastUtil.showShortToast(R.string.toast_no_more_data);
        } else {
            mAdapter.addData(newsArticleList);
        }
        // hasMore is true only for a full page of 15. For example, 15 results keep pull-up
        // enabled, while 9 results leave pull-down only.
        mRefreshView.setMode(hasMore ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
        showContentOrEmptyView();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also stops the pull indicator whenever the base class clears its loading state.
        mRefreshView.onRefreshComplete();
    }

    @Override
    protected boolean hasContent() {
        // Counts every loaded page, not just the last response, when the base class asks whether
        // there is content.
        return !ListUtils.isEmpty(mAdapter.getData());
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's subscriptions before the activity tears down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
