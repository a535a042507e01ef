/*
 * Shows one order line without voucher codes. After inflation the layout gets a rounded, bordered
 * white background. setData fills the thumbnail, name, quantity and a total equal to unit price
 * times quantity, and a click on the goods row opens a detail screen chosen by type. The view
 * fields are filled by OrderNOVoucherLayout_ViewBinding when ButterKnife.bind runs in
 * onFinishInflate, so setData has to come after inflation. toGoodsDetail reads both type and the
 * orderItem stored by setData, so setType and setData should run before the row can be clicked.
 */
package com.evmetro.znj.mine.order.detail;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.vouchers.VouchersInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class OrderNOVoucherLayout extends LinearLayout {

  /**
   * Bound views: null until onFinishInflate binds them, and null again after the binding's unbind.
   */
  SimpleDraweeView voucherImg;
  TextView productName;
  TextView totlaFee;
  TextView totalNum;

  private OrderItem orderItem;
  /**
   * Gets each card with status 0 appended on every setData call; nothing in this class removes
   * entries.
   */
  private List<VouchersInfo> canUseVouchers = new ArrayList<>();
  /**
   * Stays -1 until setType runs; any value other than 4 or 14 takes the product-detail branch in
   * toGoodsDetail.
   */
  private int type = -1;

  public OrderNOVoucherLayout(Context context) {
    super(context);
  }

  public OrderNOVoucherLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }


  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Binding has to happen before setData, which writes straight into the bound views.
    ButterKnife.bind(this);
    ViewUtils.setBackgroundDrawable(this,DrawableUtils
            .makeRoundDrawable(Util.resolveColor(R.color.white), Util.resolveColor(R.color.color_cccccc_white), 1,
                    0, Util.getDimensionPixelSize(R.dimen.dp_1)));
  }

  public void setData(OrderItem orderItem) {
    if (orderItem == null) {
      return;
    }
    this.orderItem = orderItem;
    voucherImg.setImageURI(orderItem.getThumbnail());
    productName.setText(orderItem.getGoodsName());
    totalNum.setText("x" + orderItem.getNum());
    // The total shown is price × num; for example, price 12.5 and num 3 pass 37.5 to
    // Tool.getString after the total label and currency sign.
    Double price = orderItem.getProductPrice();
    totlaFee.setText("总计：" + getResources()
            .getString(R.string.rmb) + Tool.getString(price * orderItem.getNum()));

    // With a missing or empty card list, the text views are still filled but canUseVouchers gets
    // nothing.
    List<VouchersInfo> cardList = orderItem.getGoodsCardList();
    if (ListUtils.isEmpty(cardList)) {
      return;
    }
    for (VouchersInfo info : cardList) {
      if (info.getStatus() == 0) {
        canUseVouchers.add(info);
      }
    }
  }

  public void setType(int type) {
    this.type = type;
  }

  /**
   * Called by the click listener that the binding attaches to the goods row, and relies on setData
   * having stored orderItem.
   */
  void toGoodsDetail() {
    // 跳转到商品详情
    Bundle bundle = new Bundle();
    // Type 4 and type 14 open the two auction screens with auction type 1 and 11, each keyed by
    // the goods id; every other type opens product detail with the goods id.
    switch (type) {
      case 4:
        bundle.putInt("key_auction_type", 1);
        bundle.putInt("key_auction_id", orderItem.getGoodsId());
        NavigationUtil.toAuctionDetailActivity(getContext(), bundle);
        break;
      case 14:
        bundle.putInt("key_auction_type", 11);
        bundle.putInt("key_auction_id", orderItem.getGoodsId());
        NavigationUtil.toAuctionRiseDetailActivity(getContext(), bundle);
        break;
      default:
        bundle.putInt("intent_key_goods_id", orderItem.getGoodsId());
        NavigationUtil.toProductDetail(getContext(), bundle);
        break;
    }
  }
}
