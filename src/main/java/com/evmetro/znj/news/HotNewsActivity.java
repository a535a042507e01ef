/*
 * Screen listing hot news articles in a pull-to-refresh RecyclerView. onCreate wires the adapter,
 * item clicks and the refresh listener, then calls getData once, and every pull-down calls getData
 * again with the same fixed request arguments. Both the success and error callbacks end the
 * refresh indicator, so a failed request does not leave it showing.
 */
package com.evmetro.znj.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.news.adapter.HotNewsAdapter;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * 热点新闻排行
 */
public class HotNewsActivity extends BaseActivity {
    /**
     * Passed as a string argument of getNewsArticles; the arguments never change, so every refresh
     * asks for the same list.
     */
    private static final String HOT_SIZE = "20";

    private final HotNewsAdapter mAdapter = new HotNewsAdapter();
    private PullToRefreshRecyclerView mRefreshView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_hot_news);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle("热点新闻");
        mRefreshView = findViewById(R.id.pull_to_recycler_view);
        RecyclerView recyclerView = mRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // getItem may return null for a position, and such clicks are skipped; the key_news_id
        // value is what NewsDetailActivity reads as its article id.
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener((rv, position, v) -> {
            NewsArticle article = mAdapter.getItem(position);
            if (article != null) {
                Bundle bundle = new Bundle();
                bundle.putString("key_news_id", article.getArticleId());
                bundle.putInt("key_news_type", article.getType());
                NavigationUtil.toNewsDetail(this, bundle);
            }
        });
        mRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                getData();
            }
        });
        getData();
    }

    private void getData() {
        RetrofitManager.getInstance().getNewsService()
                .getNewsArticles("gdmmHotArticle", null, null, null, 1, HOT_SIZE, "1")
                .compose(RxUtil.<JsonCallback<List<NewsArticle>>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<JsonCallback<List<NewsArticle>>>(this) {
                    @Override
                    public void onNext(JsonCallback<List<NewsArticle>> callback) {
                        // Runs the base observer's handling of the response before the refresh is
                        // ended and the list refilled.
                        super.onNext(callback);
                        mRefreshView.onRefreshComplete();
                        // The whole response list goes to the adapter in one call; this screen has
                        // no append path.
                        mAdapter.setData(callback.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRefreshView.onRefreshComplete();
                    }
                });
    }
}
