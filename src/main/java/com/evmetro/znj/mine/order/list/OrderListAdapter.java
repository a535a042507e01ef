/*
 * Binds each OrderInfo to a card showing the shop name, status text, one inflated product row per
 * item, the summed quantity, the total amount and a status button bar. The pay, cancel,
 * confirm-receipt and return buttons all open the order detail screen. Delete is handed to the
 * OnDeleteOrderListener given at construction, while logistics and comment open their own screens.
 * The bar's buttons are set up last, from the order status and goods type, through setStatus.
 */
package com.evmetro.znj.mine.order.list;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;

/**
 * 订单列表：店铺、状态、商品、合计与操作按钮；付款、取消、确认收货在订单详情中完成
 */
public class OrderListAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, OrderInfo, Void, Void> {

    /**
     * Called by the delete button; the adapter never removes the row itself, so the listener
     * decides what happens to it.
     */
    public interface OnDeleteOrderListener {
        void onDeleteOrder(OrderInfo orderInfo);
    }

    private final Activity mActivity;
    private final OnDeleteOrderListener mDeleteListener;

    public OrderListAdapter(Activity activity, OnDeleteOrderListener deleteListener) {
        mActivity = activity;
        mDeleteListener = deleteListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_order, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderInfo order = getItem(position);
        OrderViewHolder viewHolder = (OrderViewHolder) holder;
        viewHolder.shopName.setText(order.getShopName());
        viewHolder.status.setText(getStatusText(order.getStatus()));
        // Holders are recycled, so product rows left by the previously bound order must be cleared
        // before new ones are added.
        viewHolder.products.removeAllViews();
        int num = 0;
        // Stays 1 when the order has no items.
        int goodsType = 1;
        if (!ListUtils.isEmpty(order.getOrderItemList())) {
            // Only the first item decides the type: an odd goodsType gives 1 and an even one gives
            // 2, so 3 gives 1 and 4 gives 2.
            goodsType = (order.getOrderItemList().get(0).getGoodsType() & 1) == 1 ? 1 : 2;
            for (OrderItem item : order.getOrderItemList()) {
                OrderProductLayout productLayout = (OrderProductLayout) LayoutInflater.from(mActivity)
                        .inflate(R.layout.item_order_product, viewHolder.products, false);
                productLayout.setData(item);
                productLayout.showOrHideStandard(order.getStatus());
                viewHolder.products.addView(productLayout);
                // Sums quantities rather than counting items, so two items with num 2 and 3 show
                // 5.
                num += item.getNum();
            }
        }
        viewHolder.num.setText(Util.getString(R.string.user_order_num, num));
        viewHolder.total.setAmount(order.getTotalAmount());

        OrderStatusLayout statusLayout = viewHolder.statusLayout;
        statusLayout.setFromOrderlist(true);
        // One listener is reused for four buttons, and all of them lead to the detail screen.
        View.OnClickListener toDetail = v -> NavigationUtil.toOrderListDetail(mActivity, order);
        statusLayout.setOnPayListener(toDetail);
        statusLayout.setOnCancelListener(toDetail);
        statusLayout.setConfirmReceiptListener(toDetail);
        statusLayout.setOnReturnGoodsListener(toDetail);
        // Every listener is set again on each bind, so a recycled holder never keeps callbacks for
        // a previous order.
        statusLayout.setDeleteListener(v -> mDeleteListener.onDeleteOrder(order));
        statusLayout.setQueryLogisticsListener(v -> NavigationUtil.toLogisticsDetail(mActivity, order.getOrderId()));
        statusLayout.setCommentListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("intent_key_order_id", order.getOrderId());
            bundle.putParcelableArrayList("intent_key_order_list",
                    new ArrayList<Parcelable>(order.getOrderItemList()));
            // From the list this is always sent as false.
            bundle.putBoolean("intent_key_additional_evaluation", false);
            NavigationUtil.toPostCommentActivity(mActivity, bundle);
        });
        statusLayout.setStatus(order.getStatus(), goodsType, -1);
    }

    /**
     * Maps the numeric status to its label: 1 is waiting for payment, 10 is waiting to ship, 11 is
     * waiting for receipt, 30 to 32 are finished, and any other value shows as closed.
     */
    private String getStatusText(int status) {
        switch (status) {
            case 1:
                return Util.getString(R.string.wait_pay);
            case 10:
                return Util.getString(R.string.order_status_wait_send);
            case 11:
                return Util.getString(R.string.order_status_wait_receive);
            case 30:
            case 31:
            case 32:
                return Util.getString(R.string.order_status_finished);
            default:
                return Util.getString(R.string.order_status_closed);
        }
    }

    /**
     * Holds one card's views so each bind avoids searching the view tree.
     */
    static class OrderViewHolder extends RecyclerView.ViewHolder {
        final TextView shopName;
        final TextView status;
        final LinearLayout products;
        final TextView num;
        final MoneyTextView total;
        final OrderStatusLayout statusLayout;

        OrderViewHolder(View itemView) {
            super(itemView);
            shopName = itemView.findViewById(R.id.order_shop_name);
            status = itemView.findViewById(R.id.order_status_text);
            products = itemView.findViewById(R.id.order_products);
            num = itemView.findViewById(R.id.order_num);
            total = itemView.findViewById(R.id.order_total);
            statusLayout = itemView.findViewById(R.id.order_status_layout);
        }
    }
}
