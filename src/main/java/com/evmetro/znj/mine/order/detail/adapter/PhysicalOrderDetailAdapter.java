/*
 * Renders the header of a physical goods order: status, pay countdown, consignee, product rows,
 * amounts and order details. Each header bind disposes the previous countdown; for a
 * pending-payment order (status 1) it computes a deadline once per info object against the
 * monotonic clock and starts a new ticking observer. getObserver exposes the current countdown so
 * callers can check or cancel it.
 */
package com.evmetro.znj.mine.order.detail.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.list.OrderProductLayout;
import com.evmetro.znj.util.RxCountDownUtil;
import com.evmetro.znj.util.Util;

/**
 * 实物订单详情：头部显示订单状态（待付款时倒计时）、收货人、商品、金额与订单信息
 */
public class PhysicalOrderDetailAdapter extends BaseOrderDetailAdapter<OrderDetailInfo> {

    /**
     * 待付款订单的支付时限（秒）
     */
    private static final long PAY_TIME_LIMIT = 900L;

    private final Context mContext;
    /**
     * Disposed in the constructor so that, before any pending order is bound, the observer reads
     * as finished.
     */
    private SimpleDisposableObserver<Long> mObserver = new SimpleDisposableObserver<>();
    /**
     * Info object the deadline belongs to; rebinding the same object reuses mDueAt instead of
     * restarting the countdown.
     */
    private OrderDetailInfo mDueInfo;
    /**
     * Deadline on the elapsedRealtime clock in milliseconds, so changes to the wall clock do not
     * shift it.
     */
    private long mDueAt;

    public PhysicalOrderDetailAdapter(Context context) {
        mContext = context;
        mObserver.dispose();
    }

    /**
     * 待付款倒计时；已结束或未开始时为已取消状态
     */
    public SimpleDisposableObserver getObserver() {
        return mObserver;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_header_physical_order_detail, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderDetailInfo info = getHeader();
        HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
        bindStatus(viewHolder, info);
        viewHolder.consignee.setText(info.getConsignee());
        viewHolder.consigneePhone.setText(info.getConsigneePhone());
        // Region name is prefixed to the street address when present.
        viewHolder.consigneeAddress.setText(StringUtils.isEmpty(info.getRegionName())
                ? info.getConsigneeAddress() : info.getRegionName() + info.getConsigneeAddress());
        viewHolder.shopName.setText(info.getShopName());

        // Product rows are cleared first so a rebind does not stack duplicates.
        viewHolder.productContainer.removeAllViews();
        if (!ListUtils.isEmpty(info.getOrderItemList())) {
            for (OrderItem item : info.getOrderItemList()) {
                OrderProductLayout productLayout = (OrderProductLayout) LayoutInflater.from(mContext)
                        .inflate(R.layout.item_order_product, viewHolder.productContainer, false);
                productLayout.setData(item);
                productLayout.showOrHideStandard(info.getStatus());
                viewHolder.productContainer.addView(productLayout);
            }
        }

        viewHolder.totalAmount.setAmount(info.getAmount());
        viewHolder.shippingFee.setAmount(info.getShippingFee());
        viewHolder.couponAmount.setAmount(info.getCouponAmount());
        viewHolder.redAmount.setAmount(info.getRedAmount());
        viewHolder.payAmount.setAmount(info.getAmountPay());

        viewHolder.orderSn.setText(info.getOrderSn());
        viewHolder.createTime.setText(TimeUtils.converToDateStr(info.getCreateTime(), "yyyy.MM.dd HH:mm"));
        // A pay time above zero is read as paid; otherwise the pay time row is hidden and its text
        // cleared.
        boolean isPaid = info.getPayTime() > 0;
        viewHolder.payTimeContainer.setVisibility(isPaid ? View.VISIBLE : View.GONE);
        viewHolder.payTime.setText(isPaid ? TimeUtils.converToDateStr(info.getPayTime(), "yyyy.MM.dd HH:mm") : null);
        viewHolder.payMethod.setText(info.getPayMethodName());
        viewHolder.remark.setText(info.getRemar());
    }

    private void bindStatus(HeaderViewHolder viewHolder, OrderDetailInfo info) {
        // Stops any running countdown so at most one updates a header at a time.
        mObserver.dispose();
        viewHolder.status.setText(getStatusText(info.getStatus()));
        if (info.getStatus() != 1) {
            viewHolder.countDown.setVisibility(View.GONE);
            return;
        }
        if (info != mDueInfo) {
            // Elapsed server time is treated as seconds: 300 since creation leaves 600; results
            // are clamped to 0..900, so a server time before creation gives the full 900.
            long due = PAY_TIME_LIMIT - (info.getServerTime() - info.getCreateTime());
            due = Math.max(0L, Math.min(due, PAY_TIME_LIMIT));
            mDueInfo = info;
            mDueAt = SystemClock.elapsedRealtime() + due * 1000L;
        }
        // Seconds left, truncated: 599.7s shows as 599; a passed deadline gives 0.
        long due = Math.max(0L, (mDueAt - SystemClock.elapsedRealtime()) / 1000L);
        viewHolder.countDown.setVisibility(View.VISIBLE);
        // The new observer replaces the field so getObserver and the next bind can dispose it.
        mObserver = RxCountDownUtil.countTime(due).subscribeWith(new SimpleDisposableObserver<Long>() {
            @Override
            public void onNext(Long value) {
                viewHolder.countDown.setText(TimeUtils.getDayTime(value));
            }

            @Override
            public void onComplete() {
                // Disposing on completion makes getObserver report the countdown as ended.
                dispose();
            }
        });
    }

    /**
     * Maps order status codes to labels: 1 pending payment, 10 awaiting shipment, 11 awaiting
     * receipt, 30–32 finished, any other code closed.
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
     * Holds every header view looked up once when the holder is created, so binding only sets
     * values.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final TextView status;
        final TextView countDown;
        final TextView consignee;
        final TextView consigneePhone;
        final TextView consigneeAddress;
        final TextView shopName;
        final LinearLayout productContainer;
        final MoneyTextView totalAmount;
        final MoneyTextView shippingFee;
        final MoneyTextView couponAmount;
        final MoneyTextView redAmount;
        final MoneyTextView payAmount;
        final TextView orderSn;
        final TextView createTime;
        final View payTimeContainer;
        final TextView payTime;
        final TextView payMethod;
        final TextView remark;

        HeaderViewHolder(View itemView) {
            super(itemView);
            status = itemView.findViewById(R.id.physical_order_status);
            countDown = itemView.findViewById(R.id.physical_order_count_down);
            consignee = itemView.findViewById(R.id.physical_order_consignee);
            consigneePhone = itemView.findViewById(R.id.physical_order_consignee_phone);
            consigneeAddress = itemView.findViewById(R.id.physical_order_consignee_address);
            shopName = itemView.findViewById(R.id.physical_order_shop_name);
            productContainer = itemView.findViewById(R.id.physical_order_products);
            totalAmount = itemView.findViewById(R.id.physical_order_total_amount);
            shippingFee = itemView.findViewById(R.id.physical_order_shipping_fee);
            couponAmount = itemView.findViewById(R.id.physical_order_coupon_amount);
            redAmount = itemView.findViewById(R.id.physical_order_red_amount);
            payAmount = itemView.findViewById(R.id.physical_order_pay_amount);
            orderSn = itemView.findViewById(R.id.physical_order_sn);
            createTime = itemView.findViewById(R.id.physical_order_create_time);
            payTimeContainer = itemView.findViewById(R.id.physical_order_pay_time_container);
            payTime = itemView.findViewById(R.id.physical_order_pay_time);
            payMethod = itemView.findViewById(R.id.physical_order_pay_method);
            remark = itemView.findViewById(R.id.physical_order_remark);
        }
    }
}
