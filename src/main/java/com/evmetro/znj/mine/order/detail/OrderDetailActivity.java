/*
 * Looks up an order from only its id, picks which detail screen fits it, opens that screen and
 * closes itself. onCreate sends the request through the JSON mapping and retry transformers, and
 * onNext hands the result to openDetail. The disposable is kept so that onDestroy can stop a
 * response still in flight from calling openDetail on a finished activity.
 */
package com.evmetro.znj.mine.order.detail;

import android.os.Bundle;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.Disposable;

/**
 * 只知道订单 id 时的订单详情入口：查出订单后按类型打开实物、券码或扫码订单的详情页
 */
public class OrderDetailActivity extends BaseActivity<BasePresenter> {

    /**
     * 扫码付款订单
     */
    private static final int ORDER_TYPE_SCAN_CODE = 11;

    private int orderId;
    private Disposable mDisposable;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    protected void parserIntent() {
        // A missing extra gives 0, and the request is still sent with that id.
        orderId = getIntent().getIntExtra("intent_key_order_id", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_order_title);
        mDisposable = RetrofitManager.getInstance().getUserService().getOrderDetail("gdmmOrder", orderId)
                .map(RxUtil.<OrderDetailInfo>transformerJson())
                .compose(RxUtil.<OrderDetailInfo>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<OrderDetailInfo>(this) {
                    @Override
                    public void onNext(OrderDetailInfo info) {
                        openDetail(info);
                    }
                });
    }

    /**
     * Picks the detail type: scan-code orders keep type 11. Otherwise the lowest bit of the first
     * item's goods type decides. A goodsType of 3 gives 3 & 1 = 1, so type 1. A goodsType of 2
     * gives 0, so type 2. An empty or null item list also falls through to type 2.
     */
    private void openDetail(OrderDetailInfo info) {
        int detailType;
        if (info.getType() == ORDER_TYPE_SCAN_CODE) {
            detailType = ORDER_TYPE_SCAN_CODE;
        } else if (!ListUtils.isEmpty(info.getOrderItemList())
                && (info.getOrderItemList().get(0).getGoodsType() & 1) == 1) {
            detailType = 1;
        } else {
            detailType = 2;
        }
        // The stored orderId is passed on, not an id from the response, so the target screen
        // fetches the same order again.
        NavigationUtil.toOrderListDetail(this, detailType, orderId);
        // Finishing removes this blank routing screen, so going back from the detail page skips
        // it.
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
