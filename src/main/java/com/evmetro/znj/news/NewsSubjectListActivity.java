/*
 * Subject page listing the articles of one news subject, whose id comes from the key_subject_news
 * extra. NewsChildPresenter does the loading: pull-down and the first load call getData, which
 * answers through showContent and replaces the list. Pull-up calls getNewsArticlesForPage, which
 * answers through showNextPageArticles and appends; onDataError only ends the refresh indicator.
 * Clicks open the article detail with the same id and type keys as the hot news list.
 */
package com.evmetro.znj.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.main.model.NewsBean;
import com.evmetro.znj.main.presenter.NewsChildPresenter;
import com.evmetro.znj.main.presenter.contract.NewsContract;
import com.evmetro.znj.news.adapter.NewsArticleAdapter;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

/**
 * 新闻专题：专题下的文章列表
 */
public class NewsSubjectListActivity extends BaseActivity<NewsContract.ChildPresenter> implements NewsContract.ChildView {

    private NewsChildPresenter mPresenter;
    private final NewsArticleAdapter mAdapter = new NewsArticleAdapter();
    private PullToRefreshRecyclerView mRefreshView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_news_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle("专题");
        // The presenter must exist before the getData call at the end of onCreate; its second
        // argument is passed as null here.
        mPresenter = new NewsChildPresenter(this, null, getIntent().getStringExtra("key_subject_news"));
        mRefreshView = findViewById(R.id.pull_to_recycler_view);
        RecyclerView recyclerView = mRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsArticle article = mAdapter.getItem(position);
            Bundle bundle = new Bundle();
            // The id goes under key_news_id, which NewsDetailActivity reads as its article id.
            bundle.putString("key_news_id", article.getArticleId());
            bundle.putInt("key_news_type", article.getType());
            NavigationUtil.toNewsDetail(this, bundle);
        });
        mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        mRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.getNewsArticlesForPage();
            }
        });
        mPresenter.getData();
    }

    @Override
    public void showContent(NewsBean newsBean) {
        mRefreshView.onRefreshComplete();
        // setNewData replaces the whole list with the first page, and the base class then shows
        // either the content or the empty view.
        mAdapter.setNewData(newsBean.getArticles().getData());
        showContentOrEmptyView();
    }

    @Override
    public void showNextPageArticles(JsonCallback<List<NewsArticle>> articles) {
        mRefreshView.onRefreshComplete();
        // An empty or null next page leaves the list unchanged and only shows a no-more-data
        // toast.
        if (ListUtils.isEmpty(articles.getData())) {
            ToastUtil.showShortToast(R.string.toast_no_more_data);
        } else {
            mAdapter.addData(articles.getData());
        }
    }

    @Override
    public void onDataError() {
        mRefreshView.onRefreshComplete();
    }

    @Override
    protected boolean hasContent() {
        // Reports whether the adapter holds at least one article, e.g. false after a first page
        // with no articles.
        return !ListUtils.isEmpty(mAdapter.getData());
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before super so pending requests stop calling back into this activity.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
