/*
 * Shows the goods a shop recommends in a plain list. The fragment makes one request when the view
 * is created, with no paging or pull-to-refresh, and fills the adapter with the result. The shop
 * id comes from the fragment arguments, and the request is held in a CompositeDisposable that is
 * cleared together with the view.
 */
package com.evmetro.znj.locallife.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evmetro.lib.base.BasePresenter;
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
 * 商家主页-首页：商家推荐的商品
 */
public class ShopHomeFragment extends BaseFragment<BasePresenter> {
    RecyclerView shopHomeRecyclerView;
    ImageView fabButton;

    /**
     * Holds the single goods request so onDestroyView can dispose it.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private final GoodsListAdapter mAdapter = new GoodsListAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_home;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        shopHomeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        shopHomeRecyclerView.setAdapter(mAdapter);
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmGoods");
        params.put("shopId", getArguments().getInt("intent_key_store_id"));
        // An isRecommend value of 1 limits the goods list to recommended goods, and no page
        // parameters are sent.
        params.put("isRecommend", 1);
        mDisposables.add(RetrofitManager.getInstance().getLocalLifeService().getGoodsList(params)
                .map(RxUtil.<List<GoodsItem>>transformerJson())
                .compose(RxUtil.<List<GoodsItem>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<GoodsItem>>(this) {
                    @Override
                    public void onNext(List<GoodsItem> goodsItems) {
                        super.onNext(goodsItems);
                        // This is the only load, so the list is filled once each time the view is
                        // created.
                        mAdapter.addAll(goodsItems);
                    }
                }));
    }

    public void backTop() {
        shopHomeRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        // Disposes the request if it is still running when the view is destroyed.
        mDisposables.clear();
        super.onDestroyView();
    }
}
