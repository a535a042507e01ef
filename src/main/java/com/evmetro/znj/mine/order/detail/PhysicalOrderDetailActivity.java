/*
 * Shows one physical-goods order and its actions. onCreate builds the view and a presenter for the
 * order id read from the intent, onResume asks the presenter for the detail, and the presenter's
 * callback showContent stores it and fills the adapter header and the status bar. The status
 * layout's buttons lead to logistics, return, comment, pay, cancel, confirm and delete flows,
 * several of them reading the stored detail. The adapter's observer is shared with pay and cancel:
 * once it is disposed, those buttons show the presenter's time dialog instead of acting.
 */
package com.evmetro.znj.mine.order.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.mine.order.CommentStatusManager;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.mine.order.detail.adapter.PhysicalOrderDetailAdapter;
import com.evmetro.znj.mine.order.detail.presenter.OrderDetailContract;
import com.evmetro.znj.mine.order.detail.presenter.OrderDetailPresenter;
import com.evmetro.znj.mine.order.list.OrderStatusLayout;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PhysicalOrderDetailActivity
    extends BaseWithDialogActivity<OrderDetailContract.Presenter> implements
    OrderDetailContract.View {

  OrderStatusLayout orderStatusLayout;
  RecyclerView recyclerView;
  ToolbarActionbar mTool;

  private PhysicalOrderDetailAdapter mAdapter;
  /**
   * Set by parserIntent, 0 when the extra is absent; the presenter receives this int by value at
   * construction, so later changes to the field do not reach it.
   */
  private int orderId;
  /**
   * Stays null until showContent gets a non-null detail; the logistics, return, comment, pay and
   * cancel listeners dereference it.
   */
  private OrderDetailInfo detailInfo;
  private OrderDetailPresenter mPresenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
    mPresenter = new OrderDetailPresenter(this, orderId, this);
  }

  private void initView() {
    mTool.setTitle(R.string.title_order_title);
    mTool.hideDivider();

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    mAdapter = new PhysicalOrderDetailAdapter(this);

    bindListener();
    CommentStatusManager.fetchStatus();
  }

  @Override protected void onResume() {
    super.onResume();
    // Queried on every resume, so the detail is reloaded when coming back from any screen launched
    // here.
    mPresenter.queryOrderDetail();
  }

  @Override protected void onPause() {
    super.onPause();
    // The null check covers an adapter that has not created an observer yet.
    if (mAdapter.getObserver() != null) {
      mAdapter.getObserver().dispose();
    }
  }

  @Override protected void parserIntent() {
    super.parserIntent();
    Intent intent = getIntent();
    orderId = intent.getIntExtra("intent_key_order_id", 0);
  }

  private void refreshData() {
    mAdapter.setHeader(detailInfo);
    // The adapter is attached only once a detail has arrived, and re-attached on each refresh.
    recyclerView.setAdapter(mAdapter);

    orderStatusLayout.setRSource(2);
    orderStatusLayout.setStatus(detailInfo.getStatus(), 1, -1);
  }

  @Override protected void onDestroy() {
    mPresenter.unSubscribe();
    super.onDestroy();
  }

  private void bindListener() {
    orderStatusLayout.setConfirmReceiptListener(v -> mPresenter
        .showConfirmReceiptGoodsDialog(this));

    orderStatusLayout.setQueryLogisticsListener(v -> {
      // A flag of 1 opens the multi-package logistics screen; any other value opens the single
      // logistics detail.
      if (detailInfo.getMultiPackageFlag() == 1) {
        NavigationUtil.toMultipleLogistcs(this, orderId);
      } else {
        NavigationUtil.toLogisticsDetail(this, orderId);
      }
    });
    orderStatusLayout.setOnReturnGoodsListener(v -> {
      Bundle bundle = new Bundle();
      bundle.putParcelable("key_order_info", detailInfo);
      NavigationUtil.toReturnGoodsUnsend(this, bundle);
    });
    orderStatusLayout.setCommentListener(v -> {
      Bundle bundle = new Bundle();
      bundle.putInt("intent_key_order_id", orderId);
      bundle.putParcelableArrayList("intent_key_order_list",
          (ArrayList<? extends Parcelable>) detailInfo.getOrderItemList());
      // false marks a first comment; the append-comment listener sends true for an additional
      // evaluation.
      bundle.putBoolean("intent_key_additional_evaluation", false);
      NavigationUtil.toPostCommentActivity(this, bundle);
    });

    orderStatusLayout.setDeleteListener(v -> mPresenter.showDeleteOrderDialog(this));
    orderStatusLayout.setOnPayListener(v -> {
      SimpleDisposableObserver observer = mAdapter.getObserver();
      // An already disposed observer means the action is no longer offered, so only the time
      // dialog appears; otherwise the observer is disposed before paying with the detail's id, pay
      // method and parent order number.
      if (observer.isDisposed()) {
        mPresenter.showTimeDialog(this);
      } else {
        observer.dispose();
        mPresenter.pay(this, detailInfo.getOrderId(), detailInfo.getPayMethodId(), true,
            detailInfo.getParentOrderSn());
      }
    });
    orderStatusLayout.setOnCancelListener(v -> {
      SimpleDisposableObserver observer = mAdapter.getObserver();
      if (observer.isDisposed()) {
        mPresenter.showTimeDialog(this);
      } else {
        observer.dispose();
        mPresenter.showCancelOrderDialogs(this);
      }
    });
    orderStatusLayout.setAppendCommentListener(v -> {
      Bundle bundle = new Bundle();
      bundle.putInt("intent_key_order_id", orderId);
      bundle.putParcelableArrayList("intent_key_order_item",
          (ArrayList<? extends Parcelable>) detailInfo.getOrderItemList());
      bundle.putBoolean("intent_key_additional_evaluation", true);
      NavigationUtil.toPostCommentActivity(this, bundle);
    });
  }

  @Override protected void setContentView() {
    setContentView(R.layout.activity_physical_order_detail);
  }

  @Override public void showContent(OrderDetailInfo info) {
    if (info != null) {
      this.detailInfo = info;
      refreshData();
    }
  }

  @Override public void showConfirmReceiptGoodsSuccess(List<ProductInfo> list) {
    Bundle b = new Bundle();
    // The order id is held as a string and parsed here, so a non-numeric value throws
    // NumberFormatException.
    b.putInt("intent_key_order_id", Integer.parseInt(detailInfo.getOrderId()));
    b.putParcelableArrayList("intent_key_order_list",
        (ArrayList<? extends Parcelable>) detailInfo.getOrderItemList());
    b.putParcelableArrayList("you_like", (ArrayList<? extends Parcelable>) list);
    NavigationUtil.toTradingSuccess(this, b);
  }

  @Override public void showDeleteOrderSuccess() {
    ToastUtil.showShortToast(R.string.toast_delete_success);
    // Event code 1 is posted before finishing so that listeners elsewhere can react to the
    // deletion.
    EventBusUtil.postEvent(new EventBean<>(1));
    finish();
  }

  @Override public void onCancel() {
    // After cancelling, the order list is opened with argument 1 rather than returning to this
    // detail.
    NavigationUtil.toOrderList(this, 1);
  }
}
