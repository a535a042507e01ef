/*
 * Subclasses ShopRadioLayout without adding members, so the sort state, getOrderBy and the sort
 * listener all come from the parent. The one-argument constructor delegates with null attributes.
 */
package com.evmetro.znj.locallife.twolevel.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.evmetro.znj.locallife.shop.ShopRadioLayout;

/**
 * 二级页面商品排序：与商家主页相同的综合、销量、价格、新品
 */
public class GoodsListSelectLayout extends ShopRadioLayout {

    public GoodsListSelectLayout(Context context) {
        this(context, null);
    }

    public GoodsListSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
