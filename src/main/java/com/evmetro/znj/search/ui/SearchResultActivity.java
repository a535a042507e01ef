/*
 * Paged goods search. The keyword and an optional shop id come from the intent extras. Each page
 * asks the local-life goods service for 20 items. A pull-down loads page 1 through addAll. A
 * pull-up asks for the page after mCurrentPage and adds it through appendAll. mCurrentPage
 * advances only when a page returns items, so an empty page is asked for again on the next pull.
 */
package com.evmetro.znj.search.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.twolevel.GoodsListAdapter;
import com.evmetro.znj.locallife.twolevel.entity.GoodsItem;
import com.evmetro.znj.search.widget.ResultTitleLayout;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品搜索结果（全部商品，或 intent_key_store_id 给出时只在该店铺内）
 */
public class SearchResultActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    private static final int PAGE_SIZE = 20;

    /**
     * Its item count is what hasContent reports.
     */
    private final GoodsListAdapter mAdapter = new GoodsListAdapter();
    private PullToRefreshRecyclerView mRefreshView;
    private String mKeyword;
    private String mShopId;
    /**
     * Last page that returned items. It starts at 1 to match the first load made in onCreate.
     */
    private int mCurrentPage = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_result);
    }

    @Override
    protected void parserIntent() {
        // If the extras are missing, both fields stay null. A null mShopId searches all goods, and
        // a null mKeyword is still put into the request map.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mKeyword = bundle.getString("key_keyword");
            mShopId = bundle.getString("intent_key_store_id");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultTitleLayout titleLayout = findViewById(R.id.search_result_title);
        // Type 0 is not TYPE_FORUM, so the title shows the goods hint.
        titleLayout.setType(0);
        titleLayout.setSearchKey(mKeyword);
        mRefreshView = findViewById(R.id.pull_to_recycler_view);
        // BOTH enables pull-down and pull-up, which land in the two callbacks below.
        mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        mRefreshView.setOnRefreshListener(this);
        RecyclerView recyclerView = mRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        loadPage(1);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Example: after pages 1 and 2 have loaded, mCurrentPage is 2 and this requests page 3. If
        // page 3 comes back empty, mCurrentPage stays 2, so the next pull requests page 3 again.
        loadPage(mCurrentPage + 1);
    }

    private void loadPage(final int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmGoods");
        params.put("keyword", mKeyword);
        // shopId is sent only when the intent supplied intent_key_store_id, which limits the
        // search to that store.
        if (mShopId != null) {
            params.put("shopId", mShopId);
        }
        params.put("currentPage", page);
        params.put("pageSize", PAGE_SIZE);
        RetrofitManager.getInstance().getLocalLifeService().getGoodsList(params)
                .map(RxUtil.<List<GoodsItem>>transformerJson())
                .compose(RxUtil.<List<GoodsItem>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<GoodsItem>>(this) {
                    @Override
                    public void onNext(List<GoodsItem> goodsItems) {
                        super.onNext(goodsItems);
                        // The refresh indicator is stopped on success here and on error below, so
                        // the pull gesture never stays in its loading state.
                        mRefreshView.onRefreshComplete();
                        // Page 1 goes through addAll even when it is empty. A later empty page
                        // only shows the no-more-data toast and leaves the list untouched.
                        if (page == 1) {
                            mAdapter.addAll(goodsItems);
                        } else if (ListUtils.isEmpty(goodsItems)) {
                            ToastUtil.showShortToast(R.string.toast_no_more_data);
                        } else {
                            mAdapter.appendAll(goodsItems);
                        }
                        if (!ListUtils.isEmpty(goodsItems)) {
                            mCurrentPage = page;
                        }
                        // Runs after the adapter update, so the empty-view choice sees the new
                        // item count.
                        showContentOrEmptyView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRefreshView.onRefreshComplete();
                    }
                });
    }

    @Override
    protected boolean hasContent() {
        // True when the adapter holds at least one item. For example, it is false after a first
        // page with no results.
        return mAdapter.getItemCount() > 0;
    }

    @Override
    public void onBackPressed() {
        // Back reports RESULT_OK with no data. A caller that finishes on any other code keeps its
        // own screen open.
        setResult(RESULT_OK);
        finish();
    }
}
