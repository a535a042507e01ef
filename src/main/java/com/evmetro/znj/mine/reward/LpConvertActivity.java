/*
 * The exchange shop screen: a header with ads and the user's cat-food and food-stamp counts,
 * followed by a paged list of goods. refresh loads the header and goods page 1 together, and a
 * pull-up loads mPage + 1. The header comes from zipping the ad request with the count request
 * into an LpConvertHeadBean. Tapping a goods row opens its detail by id. A RESULT_OK for request
 * code 2 triggers a refresh, and every request lives in mDisposable, which is cleared in
 * onDestroy.
 */
package com.evmetro.znj.mine.reward;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.mine.reward.adapter.LpConvertAdapter;
import com.evmetro.znj.mine.reward.bean.ConvertGoodsBean;
import com.evmetro.znj.mine.reward.bean.FoodstampCountBean;
import com.evmetro.znj.mine.reward.bean.LpConvertHeadBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 猫粮兑换：头部为广告和我的猫粮、粮票，下面是可兑换商品
 */
public class LpConvertActivity extends BaseActivity<BasePresenter> {
    private static final int PAGE_SIZE = 20;
    /**
     * onActivityResult reloads only for this code together with RESULT_OK.
     */
    private static final int REQUEST_CONVERT = 2;

    private PullToRefreshRecyclerView mPtrRecyclerView;
    private LpConvertAdapter mAdapter;
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * The last goods page that returned rows; pull-up requests the page after it.
     */
    private int mPage = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_lp_convert);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.lp_convert_title);
        // The toolbar's right-hand text opens the exchange-record list.
        toolbar.setRigthText(R.string.convert_record_title, R.color.color_333333_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.toConvertRecord(LpConvertActivity.this);
            }
        });
        mPtrRecyclerView = findViewById(R.id.lp_convert_list);
        RecyclerView recyclerView = mPtrRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LpConvertAdapter(this);
        recyclerView.setAdapter(mAdapter);
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView parent, int position, View view) {
                // When a header is set it takes adapter position 0, so rows shift by one. With a
                // header, position 3 maps to goods index 2; without one, it maps to index 3.
                int index = mAdapter.getHeader() == null ? position : position - 1;
                // Tapping the header gives index -1, and any position past the goods list is also
                // ignored.
                if (index < 0 || index >= mAdapter.getAll().size()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("key_convert_id", mAdapter.getItem(index).getId());
                NavigationUtil.toConvertDetail(LpConvertActivity.this, bundle);
            }
        });
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                fetchGoods(mPage + 1);
            }
        });
        refresh();
    }

    private void refresh() {
        // The header and goods requests run independently and can finish in either order.
        fetchHeader();
        fetchGoods(1);
    }

    private void fetchHeader() {
        // If the ad request fails it becomes an empty list, so the header can still show the
        // counts.
        Observable<List<AdInfo>> ads = RetrofitManager.getInstance().getApiService()
                .getAdData("gdmmAd", AdEnum.LP_CONVERT.getModule(), AdEnum.LP_CONVERT.getCode(), null, null)
                .map(RxUtil.<List<AdInfo>>transformerJson())
                .onErrorReturnItem(new ArrayList<AdInfo>());
        // The count request has no fallback, so its failure fails the whole zipped header request.
        Observable<FoodstampCountBean> count = RetrofitManager.getInstance().getUserService().getFoodstampsCount()
                .map(RxUtil.<FoodstampCountBean>transformerJson());
        // zip pairs the single ad result with the single count result through the
        // LpConvertHeadBean constructor; the retry resubscribes both sources.
        mDisposable.add(Observable.zip(ads, count, LpConvertHeadBean::new)
                .compose(RxUtil.<LpConvertHeadBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<LpConvertHeadBean>(this) {
                    @Override
                    public void onNext(LpConvertHeadBean head) {
                        mAdapter.setHeader(head);
                    }
                }));
    }

    private void fetchGoods(final int page) {
        mDisposable.add(RetrofitManager.getInstance().getUserService().getConvertGoodsList(page, PAGE_SIZE)
                .map(RxUtil.<List<ConvertGoodsBean>>transformerJson())
                .compose(RxUtil.<List<ConvertGoodsBean>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<ConvertGoodsBean>>(this) {
                    @Override
                    public void onNext(List<ConvertGoodsBean> list) {
                        mPtrRecyclerView.onRefreshComplete();
                        // Page 1 always goes to addAll, even when it is empty, while later pages
                        // are appended only when they have rows.
                        if (page == 1) {
                            mAdapter.addAll(list);
                        } else if (!ListUtils.isEmpty(list)) {
                            mAdapter.appendAll(list);
                        }
                        // mPage advances only on a non-empty page, so after an empty page the next
                        // pull-up asks for the same page again.
                        if (!ListUtils.isEmpty(list)) {
                            mPage = page;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the pull spinner on failure before the base observer handles the
                        // error.
                        mPtrRecyclerView.onRefreshComplete();
                        super.onError(e);
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONVERT && resultCode == RESULT_OK) {
            // A successful exchange changes the counts and can change the goods, so both the
            // header and page 1 are reloaded.
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels pending header and goods requests so their callbacks cannot touch the adapter
        // after the activity is destroyed.
        mDisposable.clear();
        super.onDestroy();
    }
}
