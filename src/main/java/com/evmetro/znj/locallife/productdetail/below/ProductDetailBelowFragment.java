/*
 * Shows the lower part of a product detail page as two tabs: a child GraphicDetailFragment for the
 * detail text and a list of the shop's best-selling goods. onViewCreated wires the tabs and adds
 * the child fragment, and selectTab swaps which one is visible. The host GoodsDetailActivity
 * pushes data in later: onRefreshData hands the detail string to the child, and
 * onRefreshHotSellingRecommend fetches up to ten goods into the list adapter. Requests are held in
 * mDisposables and cleared when the view is destroyed.
 */
package com.evmetro.znj.locallife.productdetail.below;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.locallife.twolevel.GoodsListAdapter;
import com.evmetro.znj.locallife.twolevel.entity.GoodsItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情下页：图文详情与店铺热销商品两个标签
 */
public class ProductDetailBelowFragment extends BaseFragment<BasePresenter> {
    /**
     * Page size of the single hot-selling request; only page 1 is ever fetched.
     */
    private static final int HOT_SELLING_SIZE = 10;

    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Created once per fragment instance and attached again to each new list view.
     */
    private final GoodsListAdapter mHotSellingAdapter = new GoodsListAdapter();
    private GraphicDetailFragment mGraphicDetailFragment;
    private TextView mGraphicTab;
    private TextView mHotSellingTab;
    private View mGraphicContainer;
    private RecyclerView mHotSellingList;

    public static ProductDetailBelowFragment newInstance() {
        return new ProductDetailBelowFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_detail_below;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mGraphicTab = view.findViewById(R.id.product_detail_graphic_tab);
        mHotSellingTab = view.findViewById(R.id.product_detail_hot_selling_tab);
        mGraphicContainer = view.findViewById(R.id.product_detail_graphic_fragment);
        mHotSellingList = view.findViewById(R.id.product_detail_hot_selling_list);
        mHotSellingList.setLayoutManager(new LinearLayoutManager(getContext()));
        mHotSellingList.setAdapter(mHotSellingAdapter);
        mGraphicTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(true);
            }
        });
        mHotSellingTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(false);
            }
        });
        // Looks the child up first so a fragment restored after recreation is reused instead of
        // adding a duplicate.
        mGraphicDetailFragment = (GraphicDetailFragment) getChildFragmentManager().findFragmentById(R.id.product_detail_graphic_fragment);
        if (mGraphicDetailFragment == null) {
            mGraphicDetailFragment = GraphicDetailFragment.newInstance();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.product_detail_graphic_fragment, mGraphicDetailFragment)
                    .commitAllowingStateLoss();
        }
        // The detail tab is shown first.
        selectTab(true);
    }

    /**
     * Keeps exactly one tab selected and one content view visible; true chooses the detail view,
     * false the hot-selling list.
     */
    private void selectTab(boolean graphic) {
        mGraphicTab.setSelected(graphic);
        mHotSellingTab.setSelected(!graphic);
        mGraphicContainer.setVisibility(graphic ? View.VISIBLE : View.GONE);
        mHotSellingList.setVisibility(graphic ? View.GONE : View.VISIBLE);
    }

    public void onRefreshData() {
        // The cast means this only works inside GoodsDetailActivity; nothing happens before the
        // detail is loaded or the child fragment exists.
        ProductDetailInfo detailInfo = ((GoodsDetailActivity) getActivity()).getDetailInfo();
        if (detailInfo != null && mGraphicDetailFragment != null) {
            mGraphicDetailFragment.onRefresh(detailInfo.getDetailStr());
        }
    }

    /**
     * 店铺销量最高的商品
     */
    public void onRefreshHotSellingRecommend(ShopInfoBean shopInfoBean) {
        // A null shop means there is nothing to request.
        if (shopInfoBean == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmGoods");
        params.put("shopId", shopInfoBean.getShopId());
        // Sorted by sale count, first page only, HOT_SELLING_SIZE items.
        params.put("orderBy", "salenum");
        params.put("currentPage", 1);
        params.put("pageSize", HOT_SELLING_SIZE);
        // The response is parsed into a goods list and retried through the shared retry
        // transformer before the items go to the adapter through addAll.
        mDisposables.add(RetrofitManager.getInstance().getLocalLifeService().getGoodsList(params)
                .map(RxUtil.<List<GoodsItem>>transformerJson())
                .compose(RxUtil.<List<GoodsItem>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<GoodsItem>>() {
                    @Override
                    public void onNext(List<GoodsItem> goodsItems) {
                        super.onNext(goodsItems);
                        mHotSellingAdapter.addAll(goodsItems);
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        // clear rather than dispose, so the same container still accepts requests if the view is
        // created again.
        mDisposables.clear();
        super.onDestroyView();
    }
}
