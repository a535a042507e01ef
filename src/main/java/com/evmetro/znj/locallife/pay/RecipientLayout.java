/*
 * Shows the chosen delivery address on the order page and opens the address list when tapped.
 * Display and stored data are set apart. setRecipientAddress fills in the name, the phone and the
 * joined address, or shows only the empty hint when given null. setData keeps the item whose id
 * getAddressId returns later. When an address is picked, the page therefore has to call both.
 */
package com.evmetro.znj.locallife.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.util.NavigationUtil;

/**
 * 下单页的收货人：点击选择收货地址（结果回到页面的 onActivityResult，requestCode 1）
 */
public class RecipientLayout extends LinearLayout {
    private final TextView mName;
    private final TextView mPhone;
    private final TextView mAddress;
    private final TextView mEmptyHint;
    private AddressItemBean mAddressItem;

    public RecipientLayout(Context context) {
        this(context, null);
    }

    public RecipientLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_order_recipient, this);
        mName = findViewById(R.id.recipient_name);
        mPhone = findViewById(R.id.recipient_phone);
        mAddress = findViewById(R.id.recipient_address);
        mEmptyHint = findViewById(R.id.recipient_empty_hint);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("intent_key_boolean", true);
                NavigationUtil.toAddressListActivity((Activity) getContext(), bundle);
            }
        });
        // Starts in the empty state, with only the hint visible.
        setRecipientAddress(null);
    }

    /**
     * 含实体商品时才显示收货地址
     */
    public void showContent(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    public void setData(AddressItemBean item) {
        mAddressItem = item;
    }

    public void setRecipientAddress(AddressItemBean item) {
        boolean hasAddress = item != null;
        mEmptyHint.setVisibility(hasAddress ? GONE : VISIBLE);
        mName.setVisibility(hasAddress ? VISIBLE : GONE);
        mPhone.setVisibility(hasAddress ? VISIBLE : GONE);
        mAddress.setVisibility(hasAddress ? VISIBLE : GONE);
        if (!hasAddress) {
            return;
        }
        mName.setText(item.getName());
        mPhone.setText(item.getMobile());
        StringBuilder address = new StringBuilder();
        // Province, city, area and street are joined with no separator, and null or empty parts
        // are skipped.
        for (String part : new String[]{item.getProvince(), item.getCity(), item.getArea(), item.getAddress()}) {
            if (!StringUtils.isEmpty(part)) {
                address.append(part);
            }
        }
        mAddress.setText(address);
    }

    /**
     * 所选地址 id，未选时为 0
     */
    public int getAddressId() {
        // Reads only the item given to setData; setRecipientAddress on its own does not change it.
        if (mAddressItem == null || StringUtils.isEmpty(mAddressItem.getUserAddressId())) {
            return 0;
        }
        try {
            // An id that is not a whole number, such as "12a", also gives 0, so callers cannot
            // tell it apart from no address.
            return Integer.parseInt(mAddressItem.getUserAddressId());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
