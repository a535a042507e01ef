/*
 * Renders the confirm-order content as one inflated shop block per OrderInfo, each with its goods
 * rows, an optional shipping-fee line and a note field. setData rebuilds every block, but it first
 * reads the current notes so that typed text survives a re-render. It keeps the order list, and
 * the note fields keyed by shop id, for the getters. The totals walk the stored list, while the
 * product, quantity and note getters read only the first shop.
 */
package com.evmetro.znj.locallife.pay;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下单页的订单：按店铺分组的商品、运费、给商家的留言
 */
public class CombinationOrderLayout extends LinearLayout {
    /**
     * A copy of the last list given to setData; every total and first-item getter reads from here.
     */
    private final List<OrderInfo> mOrderInfoList = new ArrayList<>();
    /**
     * The note field for each shop id; a later OrderInfo with the same shop id replaces the
     * earlier field.
     */
    private final Map<Integer, EditText> mNoteEditTexts = new HashMap<>();

    public CombinationOrderLayout(Context context) {
        this(context, null);
    }

    public CombinationOrderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * @param selectDateStr 支优宝商品选择的使用日期，没有时为 null
     */
    public void setData(List<OrderInfo> orderInfoList, String selectDateStr) {
        // Notes are read first, because getNoteMap reads the EditTexts that removeAllViews and
        // clear throw away.
        Map<Integer, String> notes = getNoteMap();
        removeAllViews();
        mNoteEditTexts.clear();
        mOrderInfoList.clear();
        // A null list leaves the layout empty, so both totals return 0 and the first-item getters
        // return 0 or null.
        if (orderInfoList == null) {
            return;
        }
        mOrderInfoList.addAll(orderInfoList);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (OrderInfo orderInfo : orderInfoList) {
            View shopView = inflater.inflate(R.layout.item_confirm_order_shop, this, false);
            ((TextView) shopView.findViewById(R.id.confirm_order_shop_name)).setText(orderInfo.getShopName());
            LinearLayout goodsContainer = shopView.findViewById(R.id.confirm_order_goods_container);
            if (!ListUtils.isEmpty(orderInfo.getOrderItemList())) {
                for (OrderItem item : orderInfo.getOrderItemList()) {
                    View goodsView = inflater.inflate(R.layout.item_confirm_order_goods, goodsContainer, false);
                    ((SimpleDraweeView) goodsView.findViewById(R.id.confirm_order_goods_thumbnail)).setImageURI(item.getThumbnail());
                    ((TextView) goodsView.findViewById(R.id.confirm_order_goods_name)).setText(item.getGoodsName());
                    String specifications = item.getSpecifications();
                    if (!TextUtils.isEmpty(selectDateStr)) {
                        // With specifications "Red" and a date string D, the line reads "Red D";
                        // with no specifications it is just D, and with no date it is unchanged.
                        specifications = TextUtils.isEmpty(specifications) ? selectDateStr : specifications + " " + selectDateStr;
                    }
                    ((TextView) goodsView.findViewById(R.id.confirm_order_goods_standard)).setText(specifications);
                    ((MoneyTextView) goodsView.findViewById(R.id.confirm_order_goods_price)).setAmount(item.getProductPrice());
                    ((TextView) goodsView.findViewById(R.id.confirm_order_goods_num)).setText("x" + item.getNum());
                    goodsContainer.addView(goodsView);
                }
            }
            TextView shippingFee = shopView.findViewById(R.id.confirm_order_shipping_fee);
            // Hidden unless the fee is above 0, but the text is set either way; for example, a fee
            // of 5 is shown as 5.00.
            shippingFee.setVisibility(orderInfo.getTotalShippingFee() > 0 ? VISIBLE : GONE);
            shippingFee.setText(getContext().getString(R.string.confirm_order_shipping_fee,
                    String.format("%.2f", orderInfo.getTotalShippingFee())));
            EditText note = shopView.findViewById(R.id.confirm_order_note);
            String oldNote = notes.get(orderInfo.getShopId());
            // Restores the note typed for this shop id before the rebuild; a blank or missing note
            // leaves the field empty.
            if (!TextUtils.isEmpty(oldNote)) {
                note.setText(oldNote);
            }
            mNoteEditTexts.put(orderInfo.getShopId(), note);
            addView(shopView);
        }
    }

    /**
     * 商品总额（元）
     */
    public double getTotalAmount() {
        double total = 0;
        for (OrderInfo orderInfo : mOrderInfoList) {
            if (orderInfo.getOrderItemList() == null) {
                continue;
            }
            for (OrderItem item : orderInfo.getOrderItemList()) {
                // Sums price times quantity over every shop, for example 9.9 x 3 plus 20 x 1 gives
                // 49.7; shipping is not included.
                total += item.getProductPrice() * item.getNum();
            }
        }
        return total;
    }

    /**
     * 运费总额（元）
     */
    public double getTotalLogisticsAmount() {
        double total = 0;
        for (OrderInfo orderInfo : mOrderInfoList) {
            // Adds each shop's fee whether or not it is shown; a fee of 0 adds nothing.
            total += orderInfo.getTotalShippingFee();
        }
        return total;
    }

    private OrderItem getFirstItem() {
        // Buy-now values come from the first shop's first item; an empty list or an empty first
        // shop gives null.
        if (ListUtils.isEmpty(mOrderInfoList) || ListUtils.isEmpty(mOrderInfoList.get(0).getOrderItemList())) {
            return null;
        }
        return mOrderInfoList.get(0).getOrderItemList().get(0);
    }

    /**
     * 立即购买的单品 id
     */
    public int getProductId() {
        OrderItem item = getFirstItem();
        return item == null ? 0 : item.getProductId();
    }

    /**
     * 立即购买的数量
     */
    public int getProductNum() {
        OrderItem item = getFirstItem();
        return item == null ? 0 : item.getNum();
    }

    /**
     * 立即购买时给商家的留言
     */
    public String getNoteStr() {
        if (mOrderInfoList.isEmpty()) {
            return null;
        }
        EditText note = mNoteEditTexts.get(mOrderInfoList.get(0).getShopId());
        // Returns trimmed text, so an untouched field gives an empty string, not null; null means
        // there is no shop or no field for that shop id.
        return note == null ? null : note.getText().toString().trim();
    }

    /**
     * 各店铺（店铺 id）的留言
     */
    public Map<Integer, String> getNoteMap() {
        Map<Integer, String> notes = new HashMap<>();
        for (Map.Entry<Integer, EditText> entry : mNoteEditTexts.entrySet()) {
            String note = entry.getValue().getText().toString().trim();
            // Blank notes are left out, so the map holds only shops that have text, for example
            // {12: "Call first"}.
            if (!note.isEmpty()) {
                notes.put(entry.getKey(), note);
            }
        }
        return notes;
    }
}
