/*
 * Shows the payment result for a physical-goods purchase, identified by the parent order number
 * from the intent. onCreate sets up the list and its adapter, posts a refresh event and asks the
 * presenter for data. showResponseInfo, this activity's callback in the contract, puts the order
 * summary in the adapter header and appends the "you may like" products. Tapping a product opens
 * its detail page.
 */
package com.evmetro.znj.mine.order.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.order.detail.adapter.PaySuccessAdapter;
import com.evmetro.znj.mine.order.detail.presenter.PaySuccessContract;
import com.evmetro.znj.mine.order.detail.presenter.PaySuccessPresenter;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;

/**
 * 实物订单支付成功页（按父订单号查询支付结果）
 */
public class PaySuccessActivity extends BaseActivity<BasePresenter>
        implements ItemClickSupport.OnItemClickListener, PaySuccessContract.View {

    private RecyclerView mRecyclerView;
    private PaySuccessAdapter mAdapter;
    private PaySuccessPresenter mPresenter;
    private String parentOrderSn;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pay_success);
    }

    @Override
    protected void parserIntent() {
        // The key is read exactly as spelled here, so callers must put the extra under this same
        // key.
        parentOrderSn = getIntent().getStringExtra("intent_key_parnet_order_sn");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.order_detail_pay);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PaySuccessAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
        // 订单状态已变，订单列表需刷新
        EventBusUtil.postEvent(new EventBean<>(1));
        // The adapter and click listener are set up before this call, so the response always has
        // somewhere to land.
        mPresenter = new PaySuccessPresenter(this, parentOrderSn);
        mPresenter.getData();
    }

    @Override
    public void showResponseInfo(ResponseOrderInfo info) {
        // The header is set before the products so that the adapter's getItem subtracts one for
        // it. Tapped positions then map correctly.
        mAdapter.setHeader(info);
        // An empty or null list leaves only the header showing.
        if (!ListUtils.isEmpty(info.getYouLikeList())) {
            mAdapter.addAll(info.getYouLikeList());
        }
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // 位置 0 是头部
        if (position == 0) {
            return;
        }
        // With the header present, position 1 maps to the first product in the adapter.
        ProductInfo product = mAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_goods_id", product.getGoodsId());
        NavigationUtil.toProductDetail(this, bundle);
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter's pending work before the views are torn down, and detaches the
        // click support added in onCreate.
        mPresenter.unSubscribe();
        ItemClickSupport.removeFrom(mRecyclerView);
        super.onDestroy();
    }
}
