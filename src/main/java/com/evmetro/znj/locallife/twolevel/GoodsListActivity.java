/*
 * Shows a paged, sortable list of goods for one area id passed in the launch intent. The first
 * display, a pull-down and a sort change all request page 1, while a pull-up asks for the page
 * after mCurrentPage. Every request goes through loadPage, which reads the current sort from
 * goodsListSelectLayout and feeds its result into the shared GoodsListAdapter. All requests sit in
 * one CompositeDisposable that is cleared on destroy.
 */
package com.evmetro.znj.locallife.twolevel;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.CommonAdView;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.shop.ShopRadioLayout;
import com.evmetro.znj.locallife.twolevel.entity.GoodsItem;
import com.evmetro.znj.locallife.twolevel.widget.GoodsListSelectLayout;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 二级页面：一个专区（intent_key_area_id）的商品，可排序、分页；从商品详情进入时可回到本地生活
 */
public class GoodsListActivity extends BaseActivity<BasePresenter>
        implements PullToRefreshBase.OnRefreshListener2<RecyclerView>, ShopRadioLayout.OnSortChangedListener {
    private static final int PAGE_SIZE = 20;

    ImageView backIv;
    TextView searchEditText;
    GoodsListSelectLayout goodsListSelectLayout;
    CommonAdView adView;
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    FrameLayout jumpAreaFrame;

    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private final GoodsListAdapter mAdapter = new GoodsListAdapter();
    private int mAreaId;
    private boolean isFromGoods;
    /**
     * Last page number that returned at least one item; a pull-up requests mCurrentPage + 1.
     */
    private int mCurrentPage = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_goods_list);
    }

    @Override
    protected void parserIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing keys give the Bundle getters' defaults, 0 and false. With no extras at all,
            // both fields keep their field defaults.
            mAreaId = bundle.getInt("intent_key_area_id");
            isFromGoods = bundle.getBoolean("intent_key_flag_from_goods");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything from here reads view fields and the values from parserIntent, so these must
        // be set once super.onCreate returns. The shortcut to the local life home is visible only
        // when the page was opened from a goods detail.
        jumpAreaFrame.setVisibility(isFromGoods ? View.VISIBLE : View.GONE);
        adView.sendAdRequest("bdsh", "bdsh_area", String.valueOf(mAreaId));
        // Mode BOTH enables pull-down and pull-up, which reach the two OnRefreshListener2
        // callbacks below.
        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshRecyclerView.setOnRefreshListener(this);
        RecyclerView recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        goodsListSelectLayout.setOnSortChangedListener(this);
        loadPage(1);
    }

    public void back() {
        finish();
    }

    public void toSearch() {
        NavigationUtil.toSearchHome(this, null);
    }

    /**
     * 回到本地生活首页
     */
    public void jumpArea() {
        NavigationUtil.toLocalLife(this);
    }

    @Override
    public void onSortChanged(String orderBy) {
        // A new sort order restarts the list at page 1; loadPage picks up the order from
        // goodsListSelectLayout.getOrderBy().
        loadPage(1);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // With mCurrentPage 2 this loads page 3. If page 3 comes back empty, mCurrentPage stays 2,
        // so the next pull-up asks for page 3 again.
        loadPage(mCurrentPage + 1);
    }

    /**
     * Builds the request map for one page and subscribes. The page number is final so the observer
     * can tell a first page from a later one when the result arrives.
     */
    private void loadPage(final int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmGoods");
        params.put("areaId", mAreaId);
        params.put("orderBy", goodsListSelectLayout.getOrderBy());
        params.put("currentPage", page);
        params.put("pageSize", PAGE_SIZE);
        // transformerJson unwraps the response to the item list, and transformerRetryWhen is then
        // applied with this activity before the observer sees results.
        mDisposables.add(RetrofitManager.getInstance().getLocalLifeService().getGoodsList(params)
                .map(RxUtil.<List<GoodsItem>>transformerJson())
                .compose(RxUtil.<List<GoodsItem>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<GoodsItem>>(this) {
                    @Override
                    public void onNext(List<GoodsItem> goodsItems) {
                        super.onNext(goodsItems);
                        // Page 1 goes through addAll and a later page through appendAll; an empty
                        // later page adds nothing.
                        if (page == 1) {
                            mAdapter.addAll(goodsItems);
                        } else if (!ListUtils.isEmpty(goodsItems)) {
                            mAdapter.appendAll(goodsItems);
                        }
                        if (!ListUtils.isEmpty(goodsItems)) {
                            mCurrentPage = page;
                        }
                        // Called on success and in onError alike, so the pull indicator stops
                        // however the request ends.
                        mPullToRefreshRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPullToRefreshRecyclerView.onRefreshComplete();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes any requests still in flight, so their observers no longer reach the
        // adapter or the views after destruction.
        mDisposables.clear();
        super.onDestroy();
    }
}
