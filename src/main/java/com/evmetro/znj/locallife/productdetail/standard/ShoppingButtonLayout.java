/*
 * Inflates its three buttons into itself and binds them with ButterKnife. It then shows either the
 * sold-out button or the buy and add-to-cart buttons chosen by an action bit mask.
 */
package com.evmetro.znj.locallife.productdetail.standard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;

/**
 * 规格选择框底部按钮：立即购买、加入购物车，无库存时显示“已售罄”
 * 点击回调 {@link #setOnClickListener(OnClickListener)} 设置的监听，参数为被点的按钮
 */
public class ShoppingButtonLayout extends LinearLayout {
    Button mBtnNoStock;
    Button mBtnBuy;
    Button mBtnAddCart;

    private OnClickListener mListener;

    public ShoppingButtonLayout(Context context) {
        this(context, null);
    }

    public ShoppingButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.layout_shopping_button, this);
        ButterKnife.bind(this);
    }

    /**
     * The override stores the listener instead of attaching it to the layout, so taps on the
     * layout itself do nothing. Only onClickBuyNow and onAddCartClick forward to it.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public void onClickBuyNow() {
        if (mListener != null) {
            mListener.onClick(mBtnBuy);
        }
    }

    public void onAddCartClick() {
        if (mListener != null) {
            mListener.onClick(mBtnAddCart);
        }
    }

    /**
     * @param action 1 只显示立即购买，2 只显示加入购物车，3 两者都显示
     */
    public void updateButtonStatus(int action, ProductDetailInfo detailInfo) {
        ProductInfo productInfo = detailInfo == null ? null : detailInfo.getDefaultProductInfo();
        // A null detail, a missing default variant or stock of zero or less all count as sold out.
        boolean hasStock = productInfo != null && productInfo.getStock() > 0;
        mBtnNoStock.setVisibility(hasStock ? GONE : VISIBLE);
        // Bit 1 controls buy and bit 2 controls add-to-cart, so action 3 shows both. When sold
        // out, no action shows either button.
        mBtnBuy.setVisibility(hasStock && (action & 1) == 1 ? VISIBLE : GONE);
        mBtnAddCart.setVisibility(hasStock && (action & 2) == 2 ? VISIBLE : GONE);
    }
}
