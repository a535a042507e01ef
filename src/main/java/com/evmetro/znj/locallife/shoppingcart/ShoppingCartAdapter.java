/*
 * Shows cart items as one flat list in which a shop header row comes before each run of items that
 * share a shop id. Each item row has a check box, price, and minus and plus buttons. setData
 * copies the items and rebuilds the row list. Every bind reads the CartChild objects in place, so
 * checked state lives on the items themselves. Checking a shop or an item changes those items,
 * redraws the whole list and calls onCheckedChanged. The quantity buttons leave the item unchanged
 * and pass the proposed count to onNumChanged.
 */
package com.evmetro.znj.locallife.shoppingcart;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.shoppingcart.model.CartChild;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车列表：按店铺分组，店铺一行（可整店勾选）后跟其商品（勾选、加减数量）
 */
public class ShoppingCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row type codes kept in slot 0 of each mRows entry and returned by getItemViewType.
     */
    private static final int TYPE_SHOP = 0;
    private static final int TYPE_GOODS = 1;

    /**
     * 店铺行为该店的第一件商品，商品行为商品本身
     */
    private final List<Object[]> mRows = new ArrayList<>();
    /**
     * The adapter's own copy of the items given to setData; getData returns this live list, so
     * callers reach the same objects the rows point to.
     */
    private final List<CartChild> mData = new ArrayList<>();
    private final OnCartChangedListener mListener;

    public ShoppingCartAdapter(OnCartChangedListener listener) {
        mListener = listener;
    }

    /**
     * Grouping assumes the input is ordered by shop: a header is added whenever the shop id
     * differs from the previous item's, so A(shop 1), B(shop 2), C(shop 1) gives header1, A,
     * header2, B, header1, C.
     */
    public void setData(List<CartChild> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mRows.clear();
        // Starting from Integer.MIN_VALUE forces a header before the first item unless that item's
        // shop id is that same value.
        int lastShopId = Integer.MIN_VALUE;
        for (CartChild child : mData) {
            if (child.getShopId() != lastShopId) {
                lastShopId = child.getShopId();
                mRows.add(new Object[]{TYPE_SHOP, child});
            }
            mRows.add(new Object[]{TYPE_GOODS, child});
        }
        notifyDataSetChanged();
    }

    public List<CartChild> getData() {
        return mData;
    }

    /**
     * Returns a new list in cart order, empty when nothing is checked.
     */
    public List<CartChild> getCheckedList() {
        List<CartChild> checked = new ArrayList<>();
        for (CartChild child : mData) {
            if (child.isChecked()) {
                checked.add(child);
            }
        }
        return checked;
    }

    public void checkAll(boolean checked) {
        for (CartChild child : mData) {
            child.setChecked(checked);
        }
        notifyDataSetChanged();
    }

    /**
     * True when no item of the shop is unchecked, so a shop id with no items also counts as
     * checked.
     */
    private boolean isShopChecked(int shopId) {
        for (CartChild child : mData) {
            if (child.getShopId() == shopId && !child.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike checkAll, this also tells the listener after redrawing.
     */
    private void checkShop(int shopId, boolean checked) {
        for (CartChild child : mData) {
            if (child.getShopId() == shopId) {
                child.setChecked(checked);
            }
        }
        notifyDataSetChanged();
        mListener.onCheckedChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Slot 0 holds a boxed TYPE_* code, unboxed here.
        return (int) mRows.get(position)[0];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(viewType == TYPE_SHOP ? R.layout.item_cart_shop : R.layout.item_cart_goods, parent, false);
        // A bare anonymous holder is enough because onBindViewHolder looks up each child view by
        // id on every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both row kinds keep a CartChild in slot 1; for a header it is the shop's first item,
        // used only for its shop name and id.
        final CartChild child = (CartChild) mRows.get(position)[1];
        View item = holder.itemView;
        if (getItemViewType(position) == TYPE_SHOP) {
            ((TextView) item.findViewById(R.id.cart_shop_name)).setText(child.getShopName());
            CheckBox shopCheck = item.findViewById(R.id.cart_shop_check);
            // The header box shows the state derived from all of the shop's items, and a click
            // applies the box's new state to every item of that shop.
            shopCheck.setChecked(isShopChecked(child.getShopId()));
            shopCheck.setOnClickListener(v -> checkShop(child.getShopId(), ((CheckBox) v).isChecked()));
            return;
        }
        CheckBox check = item.findViewById(R.id.cart_goods_check);
        check.setChecked(child.isChecked());
        // Listeners are set again on every bind, so a recycled view always acts on the item now
        // bound to it.
        check.setOnClickListener(v -> {
            child.setChecked(((CheckBox) v).isChecked());
            // The full redraw lets the shop header rebind and reflect this item's new state.
            notifyDataSetChanged();
            mListener.onCheckedChanged();
        });
        ((SimpleDraweeView) item.findViewById(R.id.cart_goods_thumbnail)).setImageURI(child.getThumbnail());
        ((TextView) item.findViewById(R.id.cart_goods_name)).setText(child.getGoodsName());
        ((TextView) item.findViewById(R.id.cart_goods_standard)).setText(
                child.isAbnormal() ? child.getAbnormalReason() : child.getSpecifications());
        ((MoneyTextView) item.findViewById(R.id.cart_goods_price)).setAmount(child.getPrice());
        ((TextView) item.findViewById(R.id.cart_goods_num)).setText(String.valueOf(child.getNum()));
        // Minus never proposes less than 1; the adapter does not change num itself, the listener
        // only receives the proposed value.
        item.findViewById(R.id.cart_goods_minus).setOnClickListener(v -> {
            if (child.getNum() > 1) {
                mListener.onNumChanged(child, child.getNum() - 1);
            }
        });
        item.findViewById(R.id.cart_goods_plus).setOnClickListener(v -> {
            // Plus is capped at stock, e.g. num 3 with stock 3 sends nothing.
            if (child.getNum() < child.getStock()) {
                mListener.onNumChanged(child, child.getNum() + 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    /**
     * Callbacks to the list's owner: onCheckedChanged after a check change made from a row,
     * onNumChanged with the proposed quantity.
     */
    public interface OnCartChangedListener {
        void onCheckedChanged();

        void onNumChanged(CartChild child, int num);
    }
}
