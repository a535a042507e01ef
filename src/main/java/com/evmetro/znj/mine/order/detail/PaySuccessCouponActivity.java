/*
 * Shows the screen after a successful payment. It reads a parent order id from the launching
 * intent, asks a PaySuccessPresenter for the order result, and gets that result back through
 * showResponseInfo. The result is adjusted, stored in detailInfo and passed to refreshData, which
 * fills the adapter with a header and suggested products and may show a coupon dialog. Any call to
 * finish also opens the local-life page.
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
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.detail.adapter.PaySuccessCouponAdapter;
import com.evmetro.znj.mine.order.detail.presenter.PaySuccessContract;
import com.evmetro.znj.mine.order.detail.presenter.PaySuccessPresenter;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

public class PaySuccessCouponActivity extends BaseActivity<BasePresenter>
        implements ItemClickSupport.OnItemClickListener, PaySuccessContract.View {

    ToolbarActionbar mToolbar;
    RecyclerView mRecyclerview;

    private PaySuccessCouponAdapter mAdapter;
    private String parentId;
    private ResponseOrderInfo detailInfo;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        // The presenter gets parentId, which only parserIntent assigns; if the intent lacks that
        // extra, it is null here.
        PaySuccessPresenter presenter = new PaySuccessPresenter(this, parentId);
        presenter.getData();

    }

    private void initView() {
        mToolbar.setTitle(R.string.order_detail_pay);
        mToolbar.setOnBackListener(v->{
            finish();
            return false;
        });

        mAdapter = new PaySuccessCouponAdapter(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Because of this override, the toolbar back action and every other finish call also navigate
     * to the local-life page.
     */
    @Override public void finish() {
        super.finish();
        NavigationUtil.toLocalLife(this);
    }

    @Override protected void parserIntent() {
        super.parserIntent();
        Intent intent = getIntent();
        parentId = intent.getStringExtra("intent_key_parnet_order_sn");
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The adapter is attached even when detailInfo is null, which leaves the list with no header
     * or items. The click listener and the coupon dialog are set up only once data exists.
     */
    private void refreshData() {
        if (detailInfo != null) {
            mAdapter.setHeader(detailInfo);
            List<ProductInfo> goodsList = detailInfo.getYouLikeList();
            if (!ListUtils.isEmpty(goodsList)) {
                mAdapter.addAll(goodsList);
            }
            ItemClickSupport.addTo(mRecyclerview).setOnItemClickListener(this);
            showCouponDialog(detailInfo.getCouponFlowBuyGiveAll());
        }
        mRecyclerview.setAdapter(mAdapter);
    }

    /**
     * A null or empty list returns early, so an empty dialog is never shown.
     */
    public void showCouponDialog(List<CouponsInfo> list) {
        if(ListUtils.isEmpty(list))
            return;
        DialogUtil.showCouponDialog(mContext, list);
    }

    @Override protected void setContentView() {
        setContentView(R.layout.activity_pay_success);
    }

    @Override public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // position 0 is the header
        if (position == 0) {
            return;
        }
        // Every position after the header opens product detail, keyed by that item's goods id.
        ProductInfo product = mAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_goods_id", product.getGoodsId());
        NavigationUtil.toProductDetail(mContext, bundle);
    }

    @Override public void showResponseInfo(ResponseOrderInfo info) {
        if (info == null) {
            return;
        }

        // Only a result with a single order of type 16 copies that order's Zhiyoubao data and type
        // onto the top-level info. For example, one order of type 16 gives info type 16, while two
        // orders leave info unchanged.
        List<OrderInfo> orderInfoList = info.getOrderInfoList();
        if (!ListUtils.isEmpty(orderInfoList) && orderInfoList.size() == 1) {
            OrderInfo orderInfo = orderInfoList.get(0);
            if (orderInfo.getType() == 16) {
                info.setGdmmZhiyoubaoOrder(orderInfo.getGdmmZhiyoubaoOrder());
                info.setType(16);
            }
        }

        this.detailInfo = info;
        refreshData();
    }
}
