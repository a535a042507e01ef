/*
 * Bottom bar of the product detail screen. setGoodsDetailInfo uses the default product's stock and
 * rush-purchase times to decide which of add-to-cart and buy are shown and enabled. The shop
 * button opens the store home for the current goods. Collecting goes through login first and then
 * asks the presenter to add or cancel. showCollectStatus stores the collection id that the next
 * toggle checks. Shop clicks need detail info, and the collect toggle also needs a presenter;
 * without them these clicks do nothing.
 */
package com.evmetro.znj.locallife.productdetail;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.login.interfaces.OnLoginListener;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

/**
 * 商品详情底部栏：店铺、收藏、加入购物车、立即购买（抢购商品按开抢时间显示状态）
 * 加入购物车、立即购买的点击由详情页处理
 */
public class GoodsBottombar extends LinearLayout {
    private final TextView mCollect;
    private final Button mBtnAddCart;
    private final Button mBtnBuy;
    /**
     * Set through setPresenter; while it is null the collect toggle returns without doing
     * anything.
     */
    private GoodsDetailContract.Presenter mPresenter;
    private ProductDetailInfo mDetailInfo;
    /**
     * 收藏 id，-1 表示未收藏
     */
    private int mCollectId = -1;

    public GoodsBottombar(Context context) {
        this(context, null);
    }

    public GoodsBottombar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_goods_bottombar, this);
        mCollect = findViewById(R.id.bottombar_collect);
        mBtnAddCart = findViewById(R.id.btn_add_cart);
        mBtnBuy = findViewById(R.id.btn_buy);
        findViewById(R.id.bottombar_shop).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetailInfo == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("intent_key_store_id", mDetailInfo.getShopId());
                NavigationUtil.toShopHome(getContext(), bundle);
            }
        });
        mCollect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.gotoLogin(new OnLoginListener() {
                    @Override
                    public void callBack() {
                        toggleCollect();
                    }
                });
            }
        });
    }

    private void toggleCollect() {
        if (mPresenter == null || mDetailInfo == null) {
            return;
        }
        // Any positive stored id counts as collected, so -1 and 0 both lead to an add request.
        if (mCollectId > 0) {
            mPresenter.cancelCollection(mDetailInfo.getGoodsId());
        } else {
            mPresenter.addCollection(mDetailInfo.getGoodsId());
        }
    }

    public void setPresenter(GoodsDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public void setGoodsDetailInfo(ProductDetailInfo detailInfo) {
        mDetailInfo = detailInfo;
        if (detailInfo == null) {
            return;
        }
        ProductInfo productInfo = detailInfo.getDefaultProductInfo();
        // Without a default product, stock counts as zero. The non-rush path then disables
        // add-to-cart and shows the buy button as sold out and disabled.
        boolean hasStock = productInfo != null && productInfo.getStock() > 0;
        // Rush goods hide add-to-cart and get only a time-based buy button. isRushPurchase has
        // already ensured that productInfo is non-null here.
        if (isRushPurchase()) {
            mBtnAddCart.setVisibility(GONE);
            long now = productInfo.getSystemTime();
            // Example: with system time 100 and start 200, the button shows not started. With
            // start 50 and end 80, it shows ended. With end 0 the end check is skipped, and stock
            // decides between rush now and sold out.
            if (now < productInfo.getStartTime()) {
                mBtnBuy.setText(R.string.product_detail_rush_not_start);
                mBtnBuy.setEnabled(false);
            } else if (productInfo.getEndTime() > 0 && now > productInfo.getEndTime()) {
                mBtnBuy.setText(R.string.product_detail_rush_end);
                mBtnBuy.setEnabled(false);
            } else {
                mBtnBuy.setText(hasStock ? R.string.product_detail_rush_now : R.string.product_detail_sold_out);
                mBtnBuy.setEnabled(hasStock);
            }
            return;
        }
        // 银行商品、支优宝商品只能立即购买
        boolean canAddCart = (detailInfo.getIsBank() & 1) != 1 && (productInfo == null || !productInfo.isZhiYouBaoGoods());
        mBtnAddCart.setVisibility(canAddCart ? VISIBLE : GONE);
        // Add-to-cart and buy follow the same stock rule, so both are disabled together when stock
        // is zero.
        mBtnAddCart.setEnabled(hasStock);
        mBtnBuy.setText(hasStock ? R.string.product_detail_buy_now : R.string.product_detail_sold_out);
        mBtnBuy.setEnabled(hasStock);
    }

    /**
     * @param isCollected 0 刚收藏，1 刚取消收藏，-1 查询结果
     * @param count       收藏 id，-1 表示未收藏
     */
    public void showCollectStatus(int isCollected, int count) {
        // The stored id drives both the selected look and the next toggle. Only isCollected values
        // 0 and 1 show a toast, so a query result of -1 updates the bar silently.
        mCollectId = count;
        mCollect.setSelected(count > 0);
        mCollect.setText(count > 0 ? R.string.product_detail_collected : R.string.product_detail_collect);
        if (isCollected == 0) {
            ToastUtil.showShortToast(R.string.product_detail_collect_success);
        } else if (isCollected == 1) {
            ToastUtil.showShortToast(R.string.product_detail_collect_cancel);
        }
    }

    /**
     * 是否抢购（秒杀）商品：有秒杀首次库存
     */
    public boolean isRushPurchase() {
        if (mDetailInfo == null || mDetailInfo.getDefaultProductInfo() == null) {
            return false;
        }
        // A first stock above zero is the only test for rush goods, here and in the upper
        // fragment's countdown.
        return mDetailInfo.getDefaultProductInfo().getFirstStock() > 0;
    }
}
