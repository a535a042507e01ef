/*
 * Builds the header of a payment-success list for a coupon order. onBindHeaderViewHolder stores
 * the header ResponseOrderInfo, initList picks the order items that carry voucher cards, and
 * inflateView adds one card view per item to a FlexboxLayout, with populateVouchers listing the
 * codes. Click listeners read the stored orderInfo when tapped, so they see the latest bind. Type
 * 16 orders keep only the first card, show the ZybOrderInfo check number, count and date, and use
 * its short-URL QR code. The header buttons open order details or the order list, or the
 * local-life screen.
 */
package com.evmetro.znj.mine.order.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.mine.order.CouponQrCodeDialog;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.ZybOrderInfo;
import com.evmetro.znj.mine.vouchers.VouchersInfo;
import com.evmetro.znj.mine.vouchers.VouchersItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.QrCodeUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class PaySuccessCouponAdapter extends BaseOrderDetailAdapter<ResponseOrderInfo> {
    private Context mContext;
    /**
     * Set on each header bind and read by initList, inflateView and every click listener; null
     * until the first bind.
     */
    private ResponseOrderInfo orderInfo;
    private List<OrderInfo> orderItemList;
    /**
     * Order items shown as cards; rebuilt by initList on every bind.
     */
    private List<OrderItem> haveVouchers;

    public PaySuccessCouponAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_header_pay_success_coupon, parent, false);
        return new HeaderViewHolder(view);
    }

    /**
     * For type 16, it needs a non-null ZybOrderInfo and a first order whose first item has cards,
     * or else it leaves haveVouchers empty. It then trims that item's card list to one card on the
     * model itself. Other types keep items with at least one card.
     */
    private void initList(List<OrderInfo> infoList) {
        haveVouchers = new ArrayList<>();
        int type = orderInfo.getType();
        ZybOrderInfo gdmmZhiyoubaoOrder = orderInfo.getGdmmZhiyoubaoOrder();
        if (type == 16) {
            if (gdmmZhiyoubaoOrder == null) return;
            OrderInfo orderInfo = infoList.get(0);
            if (orderInfo == null) return;

            List<OrderItem> orderItemList = orderInfo.getOrderItemList();
            if (ListUtils.isEmpty(orderItemList)) return;
            OrderItem orderItem = orderItemList.get(0);
            if (orderItem == null) return;
            List<VouchersInfo> goodsCardList = orderItem.getGoodsCardList();
            if (ListUtils.isEmpty(goodsCardList)) return;
            // goodsCardList is non-empty here, so this view of its first element always holds
            // exactly one card.
            List<VouchersInfo> vouchersInfos = goodsCardList.subList(0, 1);
            if (!ListUtils.isEmpty(vouchersInfos)) {
                VouchersInfo vouchersInfo = vouchersInfos.get(0);
                // The code shown for that card becomes the check number from ZybOrderInfo instead
                // of the card's own serial.
                vouchersInfo.setCardSn(gdmmZhiyoubaoOrder.getZhiyoubaoAssistCheckNo());
            }
            orderItem.setGoodsCardList(vouchersInfos);
            haveVouchers.add(orderItem);
        } else {
            for (OrderInfo info : infoList) {
                if (ListUtils.isEmpty(info.getOrderItemList())) {
                    return;
                }
                for (OrderItem orderItem : info.getOrderItemList()) {
                    if (!ListUtils.isEmpty(orderItem.getGoodsCardList())) {
                        haveVouchers.add(orderItem);
                    }
                }
            }
        }
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Stored first because inflateView and the listeners read this field, not a local value.
        orderInfo = getHeader();
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            // Hidden up front so a rebind that finds no cards does not keep showing earlier ones.
            viewHolder.mFlexboxLayout.setVisibility(View.GONE);
            viewHolder.mButtonConatiner.setBackgroundColor(Util.resolveColor(R.color.bg_white));
            orderItemList = orderInfo.getOrderInfoList();
            if (ListUtils.isEmpty(orderItemList)) return;
            boolean showButtons = orderInfo.getType() == 16 || !ListUtils.isEmpty(orderItemList);
            viewHolder.mButtonConatiner.setVisibility(showButtons ? View.VISIBLE : View.GONE);
            initList(orderItemList);
            if (!ListUtils.isEmpty(haveVouchers)) {
                viewHolder.mFlexboxLayout.setVisibility(View.VISIBLE);
                // A transparent 10dp divider drawable spaces the card views apart.
                viewHolder.mFlexboxLayout.setDividerDrawableHorizontal(Util.makeLine(R.color.transparent, R.dimen.dp_10));
                inflateView(viewHolder.mFlexboxLayout);
            }

        }
    }

    private void inflateView(FlexboxLayout relativeLayout) {
        if (ListUtils.isEmpty(haveVouchers)) return;
        // Cleared first so a rebind replaces the card views instead of appending duplicates.
        relativeLayout.removeAllViews();
        for (int i = 0; i < haveVouchers.size(); i++) {
            OrderItem couponItem = haveVouchers.get(i);
            // Inflated without a parent, so the layout params given to addView below set its size.
            View couponView = LayoutInflater.from(mContext).inflate(R.layout.item_vouchers_pay_success, null);
            TextView name = couponView.findViewById(R.id.item_vouchers_name);
            ImageView qrImage = couponView.findViewById(R.id.img_qr);
            PlaceHolderTextView endTimes = couponView.findViewById(R.id.item_vouchers_end_time);
            LinearLayout codeLayout = couponView.findViewById(R.id.item_vouchers_flexboxlayout);

            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (couponItem.getGoodsId() != 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("intent_key_goods_id", couponItem.getGoodsId());
                        NavigationUtil.toProductDetail(mContext, bundle);
                    }
                }
            });
            // Hidden only for type 16 orders whose credentials JSON is non-empty.
            // getGdmmZhiyoubaoOrder is non-null here for type 16, because initList otherwise
            // leaves haveVouchers empty and inflateView returns early.
            qrImage.setVisibility(orderInfo.getType() == 16 && !StringUtils.isEmpty(orderInfo.getGdmmZhiyoubaoOrder().getZhiyoubaoCredentialsJson()) ? View.GONE : View.VISIBLE);
            qrImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 16 shows the order's short-URL QR code. Other types open a selection
                    // screen when there are several cards, passing all cards and the first card's
                    // end time, or show the single card's QR code directly.
                    if (orderInfo.getType() == 16) {
                        createZybQrCode();
                        return;
                    }
                    List<VouchersInfo> vouchersInfos = couponItem.getGoodsCardList();
                    if (!ListUtils.isEmpty(vouchersInfos)) {
                        if (vouchersInfos.size() != 1) {
                            VouchersItem vouchersItem = new VouchersItem();
                            vouchersItem.setGoodsCardList(vouchersInfos);
                            vouchersItem.setGoodsName(couponItem.getGoodsName());
                            vouchersItem.setEndTime(vouchersInfos.get(0).getEndTime());
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("intent_key_object", vouchersItem);
                            NavigationUtil.toSelectVouchers(mContext, bundle);
                        } else {
                            createQrCode(couponItem);
                        }
                    }
                }
            });
            // The label counts cards, except that type 16 uses getZhiyoubaoNum because its list
            // was cut to one card; e.g. a name Tea with 3 cards reads "Tea (3张) ".
            int size = couponItem.getGoodsCardList().size();
            if (orderInfo.getType() == 16) {
                size = orderInfo.getGdmmZhiyoubaoOrder().getZhiyoubaoNum();
            }
            name.setText(couponItem.getGoodsName() + " (" + size + "张) ");
            if (!ListUtils.isEmpty(couponItem.getGoodsCardList())) {
                if (orderInfo.getType() == 16) {
                    // Type 16 shows the order's date through the vouchers_use_time format; other
                    // types show the first card's end time as yyyy-MM-dd.
                    endTimes.setFormatStr(mContext.getString(R.string.vouchers_use_time));
                    endTimes.setTxt(orderInfo.getGdmmZhiyoubaoOrder().getZhiyoubaoOccDate());
                } else {
                    endTimes.setTxt(TimeUtils.converToDateStr(couponItem.getGoodsCardList().get(0).getEndTime(), "yyyy-MM-dd"));
                }
            }
            populateVouchers(codeLayout, couponItem.getGoodsCardList());
            // One card gets a fixed dp_140 height, while more cards use wrap-content (-2) so every
            // code row fits; width is always match-parent (-1).
            if (couponItem.getGoodsCardList().size() == 1) {
                relativeLayout.addView(couponView, new LinearLayout.LayoutParams(-1, Util.getDimensionPixelSize(R.dimen.dp_140)));
            } else {
                relativeLayout.addView(couponView, new LinearLayout.LayoutParams(-1, -2));
            }
        }
    }

    //显示第一张券码的二维码
    private void createQrCode(OrderItem orderItem) {
        // The empty close listener means closing the dialog triggers nothing more here.
        QrCodeUtil.showQrCode(mContext, orderItem.getGoodsCardList().get(0).getCardSn(), 1, new CouponQrCodeDialog.QrCodeCloseListener() {
            @Override
            public void closeListner() {

            }
        });
    }

    private void createZybQrCode() {
        ZybOrderInfo zybOrderInfo = orderInfo.getGdmmZhiyoubaoOrder();
        String url = zybOrderInfo.getZhiyoubaoShortUrl();
        // Called only from the type 16 branch, where the stored order has a ZybOrderInfo; no close
        // listener is passed.
        QrCodeUtil.showZybQrCode(mContext, url, null);
    }

    /**
     * Adds one 60dp row per card, labelled 消费码1, 消费码2 and so on from the index plus one. Each row
     * shows the code formatted by Tool.formString in red, with the selection checkbox hidden. A
     * null or empty list adds nothing.
     */
    private void populateVouchers(LinearLayout linearLayout, List<VouchersInfo> vouchersInfos) {
        if (vouchersInfos == null || vouchersInfos.isEmpty())
            return;

        for (int i = 0; i < vouchersInfos.size(); i++) {
            VouchersInfo vouchersInfo = vouchersInfos.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_coupon, null);
            ImageView checkBox = view.findViewById(R.id.item_select_vouchers_checkbox);
            TextView name = view.findViewById(R.id.item_select_vouchers_name);
            TextView code = view.findViewById(R.id.item_select_vouchers_code);

            name.setText("消费码" + (i + 1));
            code.setText(Tool.formString(vouchersInfo.getCardSn()));
            code.setPadding(Util.getDimensionPixelSize(R.dimen.dp_10), 0, 0, 0);
            code.setTextColor(mContext.getResources().getColor(R.color.bg_color_e52f17_red));
            code.getPaint().setAntiAlias(true);
            checkBox.setVisibility(View.GONE);

            linearLayout.addView(view, new LinearLayout.LayoutParams(-1, Util.getDimensionPixelSize(R.dimen.dp_60)));
        }
    }

    /**
     * ButterKnife.bind fills its three view fields in the constructor, and its button handlers use
     * the enclosing adapter's stored order.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mButtonConatiner;
        AwesomeTextView queryOrder;
        FlexboxLayout mFlexboxLayout;

        /**
         * With one order, it opens that order's virtual detail by id; with several, it opens the
         * order list. That branch casts mContext to Activity, so the adapter must be built with an
         * Activity. It does nothing before a bind or when there are no orders.
         */
        void queryOrder() {
            if(orderInfo == null || ListUtils.isEmpty(orderInfo.getOrderInfoList())){
                return;
            }
            if (orderInfo.getOrderInfoList().size() == 1) {
                Bundle bundle = new Bundle();
                bundle.putInt("intent_key_order_id", orderInfo.getOrderInfoList().get(0).getOrderId());
                NavigationUtil.toVirtualOrderDetail(mContext, bundle);
            } else {
                NavigationUtil.toOrderList((Activity) mContext, 2);
            }
        }

        /**
         * Opens the local-life screen without passing any order data.
         */
        void goOn() {
            NavigationUtil.toLocalLife(mContext);
        }

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
