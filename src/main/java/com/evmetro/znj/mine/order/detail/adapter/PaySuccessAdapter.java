/*
 * Header and list for the physical-order payment-success page. The header shows the total paid as
 * a two-part styled text and the first order's consignee and phone. Items are the inherited
 * recommended products. The context passed in is used for navigation from the header, and
 * queryOrderDetail casts it to Activity.
 */
package com.evmetro.znj.mine.order.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

/**
 * 实物订单支付成功：头部显示实付金额与收货人，列表为猜你喜欢
 */
public class PaySuccessAdapter extends BaseOrderDetailAdapter<ResponseOrderInfo> {

    /**
     * Must be an Activity, because queryOrderDetail casts it when opening the order list.
     */
    private final Context mContext;

    public PaySuccessAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_header_pay_success, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the header set by the activity. It is dereferenced without a null check, so a
        // header must be set before binding.
        ResponseOrderInfo info = getHeader();
        HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
        viewHolder.mPayStatus.setText(R.string.order_detail_pay);
        // Clearing the pieces first stops a rebind from appending a second copy of the label and
        // amount.
        viewHolder.mBuyerPayAmount.reset();
        viewHolder.mBuyerPayAmount.addPiece(Util.createPiece(Util.getString(R.string.pay_success_real_pay),
                R.color.font_color_333333_gray, R.dimen.font_size_13));
        viewHolder.mBuyerPayAmount.addPiece(Util.createPiece(Util.getString(R.string.rmb) + Tool.getString(info.getAmountAllPay()),
                R.color.font_color_e52f17_red, R.dimen.font_size_13));
        viewHolder.mBuyerPayAmount.display();
        // Only the first order's consignee and phone are shown, even when the payment covers
        // several orders.
        if (!ListUtils.isEmpty(info.getOrderInfoList())) {
            OrderInfo orderInfo = info.getOrderInfoList().get(0);
            viewHolder.mRecipient.setText(orderInfo.getConsignee());
            viewHolder.mPhone.setText(orderInfo.getPhone());
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        BabushkaText mBuyerPayAmount;
        TextView mRecipient;
        TextView mPhone;
        ImageView payStatusImg;
        TextView mPayStatus;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // Fills the holder's fields from views inside itemView.
            ButterKnife.bind(this, itemView);
        }

        void queryOrderDetail() {
            ResponseOrderInfo info = getHeader();
            // Exactly one order opens its detail directly. A null header, no orders, or several
            // orders fall back to the order list with argument 0.
            if (info != null && !ListUtils.isEmpty(info.getOrderInfoList()) && info.getOrderInfoList().size() == 1) {
                NavigationUtil.toOrderListDetail(mContext, info.getOrderInfoList().get(0));
            } else {
                NavigationUtil.toOrderList((Activity) mContext, 0);
            }
        }

        void goOn() {
            NavigationUtil.toLocalLife(mContext);
        }
    }
}
