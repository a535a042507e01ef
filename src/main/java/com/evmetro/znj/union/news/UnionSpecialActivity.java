/*
 * Lists the articles of one union subject, with pull-to-refresh in both directions. The subject id
 * comes from the intent. Pulling down reloads page 1, and pulling up asks for the page after
 * mCurrentPage. Each answer either replaces the list, appends to it or reports that nothing more
 * came, and then the screen shows content or the empty view based on hasContent. Tapping an
 * article opens the union news detail with its id and type.
 */
package com.evmetro.znj.union.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.union.news.bean.NewsInfo;
import com.evmetro.znj.union.news.bean.UnionRecordsInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.ZjConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 联盟专题：专题下的资讯列表
 */
public class UnionSpecialActivity extends BaseActivity {

    /**
     * Created with an empty list, so hasContent and the adapter can be used before the first
     * answer arrives.
     */
    private final UnionNewsAdapter mAdapter = new UnionNewsAdapter(new ArrayList<>());
    private PullToRefreshRecyclerView mRefreshView;
    private String mSubjectId;
    /**
     * The last page that actually loaded. It only moves forward when a later page returns records.
     */
    private int mCurrentPage = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_news_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to be set before the first getData call below, because every request sends it as
        // subjectId.
        mSubjectId = getIntent().getStringExtra("key_subject_news");
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle("专题");
        mRefreshView = findViewById(R.id.pull_to_recycler_view);
        RecyclerView recyclerView = mRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsInfo info = mAdapter.getItem(position);
            Bundle args = new Bundle();
            args.putString("key_news_id", info.getArticleId());
            args.putInt("key_news_type", info.getType());
            NavigationUtil.toUnionNewsDetail(this, args);
        });
        // BOTH enables pull-down and pull-up, which go to the two callbacks below.
        mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        mRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                getData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Asks for the page after the last one that loaded, so a failed or empty pull-up
                // asks for the same page again next time.
                getData(mCurrentPage + 1);
            }
        });
        getData(1);
    }

    private void getData(final int page) {
        RetrofitManager.getInstance().getUnionService().getSubjectNewsList(mSubjectId, page, ZjConfig.PAGE_SIZE)
                .compose(RxUtil.<JsonCallback<UnionRecordsInfo>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<JsonCallback<UnionRecordsInfo>>(this) {
                    @Override
                    public void onNext(JsonCallback<UnionRecordsInfo> callback) {
                        super.onNext(callback);
                        // Stops the refresh indicator whichever branch follows.
                        mRefreshView.onRefreshComplete();
                        mAdapter.setServerTime(String.valueOf(callback.getServerTime()));
                        // Null envelope data gives null records, and each branch below takes that
                        // case.
                        List<NewsInfo> records = callback.getData() == null ? null : callback.getData().getRecords();
                        if (page == 1) {
                            mCurrentPage = 1;
                            // Page 1 replaces the whole list, even with null or empty records, and
                            // resets paging.
                            mAdapter.setNewData(records);
                        } else if (ListUtils.isEmpty(records)) {
                            // An empty later page leaves both the list and mCurrentPage unchanged.
                            ToastUtil.showShortToast(R.string.toast_no_more_data);
                        } else {
                            mCurrentPage = page;
                            mAdapter.addData(records);
                        }
                        // Runs after the adapter is updated, so hasContent sees the new data.
                        showContentOrEmptyView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Ends the pull state on failure too, because onNext is not reached then.
                        mRefreshView.onRefreshComplete();
                    }
                });
    }

    @Override
    protected boolean hasContent() {
        // There is content when the adapter holds at least one article.
        return !ListUtils.isEmpty(mAdapter.getData());
    }
}
