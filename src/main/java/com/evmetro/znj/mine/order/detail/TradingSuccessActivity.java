/*
 * Shown after receipt is confirmed. It offers buttons to review the order or keep shopping, and a
 * list of recommended products passed in through the intent. The order id and items are carried
 * into the review screen unchanged. An OK result from any launched activity closes this page. A
 * refresh event is posted so the order list picks up the finished state.
 */
package com.evmetro.znj.mine.order.detail;

import android.content.Intent;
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
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.detail.adapter.BaseOrderDetailAdapter;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;

/**
 * 确认收货后的交易成功页：去评价、继续逛逛，下方为猜你喜欢
 */
public class TradingSuccessActivity extends BaseActivity<BasePresenter> implements ItemClickSupport.OnItemClickListener {

    private int orderId;
    private ArrayList<OrderItem> orderItems;
    private ArrayList<ProductInfo> youLikeList;
    private RecyclerView mRecyclerView;
    /**
     * The anonymous subclass never gets a header, so list positions map one-to-one to products.
     */
    private final BaseOrderDetailAdapter<Void> mAdapter = new BaseOrderDetailAdapter<Void>() {
    };

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_trading_success);
    }

    @Override
    protected void parserIntent() {
        orderId = getIntent().getIntExtra("intent_key_order_id", 0);
        // Either list may be null if the caller left it out. Only youLikeList is checked before
        // use.
        orderItems = getIntent().getParcelableArrayListExtra("intent_key_order_list");
        youLikeList = getIntent().getParcelableArrayListExtra("you_like");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.trading_success);
        findViewById(R.id.trading_success_comment).setOnClickListener(v -> toComment());
        // Continuing to shop opens local-life home but, unlike the review path, does not finish
        // this page.
        findViewById(R.id.trading_success_go_on).setOnClickListener(v -> NavigationUtil.toLocalLife(this));
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        if (!ListUtils.isEmpty(youLikeList)) {
            mAdapter.addAll(youLikeList);
        }
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
        // 订单已完成，订单列表需刷新
        EventBusUtil.postEvent(new EventBean<>(1));
    }

    /**
     * Sends the review screen the order id and its items, with the additional-evaluation flag set
     * to false.
     */
    private void toComment() {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_order_id", orderId);
        bundle.putParcelableArrayList("intent_key_order_list", orderItems);
        bundle.putBoolean("intent_key_additional_evaluation", false);
        NavigationUtil.toPostCommentActivity(this, bundle);
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        Bundle bundle = new Bundle();
        // No header is set, so getItem uses position directly. Position 0 is the first recommended
        // product.
        bundle.putInt("intent_key_goods_id", mAdapter.getItem(position).getGoodsId());
        NavigationUtil.toProductDetail(this, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so an OK from any request closes this page.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the click support added in onCreate.
        ItemClickSupport.removeFrom(mRecyclerView);
        super.onDestroy();
    }
}
