/*
 * Lists one shop's goods in pages of 20, sorted by the choice in the sort bar above the list. Page
 * 1 loads when the view is created, on pull-down and on a sort change; pull-up asks for the page
 * after mCurrentPage. Every request goes through loadPage, which reads the shop id from the
 * fragment arguments and the order from ShopRadioLayout, then replaces or extends the adapter's
 * list. Pending requests are held in one CompositeDisposable that is cleared when the view is
 * destroyed.
 */
package com.evmetro.znj.locallife.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.twolevel.GoodsListAdapter;
import com.evmetro.znj.locallife.twolevel.entity.GoodsItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商家主页-全部商品：按排序方式分页加载
 */
public class ShopAllGoodsFragment extends BaseFragment<BasePresenter>
        implements PullToRefreshBase.OnRefreshListener2<RecyclerView>, ShopRadioLayout.OnSortChangedListener {
    private static final int PAGE_SIZE = 20;

    PullToRefreshRecyclerView ptrRecyclerView;
    ShopRadioLayout shopRadioLayout;
    ImageView fabButton;

    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private final GoodsListAdapter mAdapter = new GoodsListAdapter();
    /**
     * The last page that came back with items; pull-up requests mCurrentPage + 1.
     */
    private int mCurrentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_all_goods;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // BOTH turns on pull-down, which reloads page 1, and pull-up, which loads the next page,
        // on the same list.
        ptrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        ptrRecyclerView.setOnRefreshListener(this);
        RecyclerView recyclerView = ptrRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        shopRadioLayout.setOnSortChangedListener(this);
        loadPage(1);
    }

    @Override
    public void onSortChanged(String orderBy) {
        // The orderBy argument is not passed on; loadPage reads the same value back through
        // shopRadioLayout.getOrderBy().
        loadPage(1);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        loadPage(mCurrentPage + 1);
    }

    private void loadPage(final int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmGoods");
        // The shop id comes from the arguments that ShopHomePageAdapter sets, so those arguments
        // must be in place before the view is created.
        params.put("shopId", getArguments().getInt("intent_key_store_id"));
        params.put("orderBy", shopRadioLayout.getOrderBy());
        params.put("currentPage", page);
        params.put("pageSize", PAGE_SIZE);
        mDisposables.add(RetrofitManager.getInstance().getLocalLifeService().getGoodsList(params)
                .map(RxUtil.<List<GoodsItem>>transformerJson())
                .compose(RxUtil.<List<GoodsItem>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<GoodsItem>>(this) {
                    @Override
                    public void onNext(List<GoodsItem> goodsItems) {
                        super.onNext(goodsItems);
                        // Page 1 replaces the list, so a refresh or a sort change starts over;
                        // later pages are appended only when they are non-empty.
                        if (page == 1) {
                            mAdapter.addAll(goodsItems);
                        } else if (!ListUtils.isEmpty(goodsItems)) {
                            mAdapter.appendAll(goodsItems);
                        }
                        // The counter moves forward only on a non-empty page, so after the last
                        // page each pull-up asks for the same next page again. For example, with
                        // pages 1 to 3 loaded and page 4 empty, mCurrentPage stays 3.
                        if (!ListUtils.isEmpty(goodsItems)) {
                            mCurrentPage = page;
                        }
                        // The refresh spinner is ended on success and on error, because either
                        // pull direction may have started it.
                        ptrRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ptrRecyclerView.onRefreshComplete();
                    }
                }));
    }

    public void backTop() {
        ptrRecyclerView.getRefreshableView().scrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        // Clearing disposes requests still in flight, so their callbacks cannot touch the list
        // after the view is gone.
        mDisposables.clear();
        super.onDestroyView();
    }
}
