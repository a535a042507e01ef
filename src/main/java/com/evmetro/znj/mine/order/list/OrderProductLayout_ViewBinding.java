/*
 * ButterKnife binding that fills the view fields of OrderProductLayout by id and clears them again
 * on unbind. Every lookup is required, so a missing id or a view of the wrong type fails while
 * binding, with the field name in the message. unbind may be called once, and a second call
 * throws.
 */
package com.evmetro.znj.mine.order.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.above.widget.StrikeThruTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public class OrderProductLayout_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private OrderProductLayout target;

  public OrderProductLayout_ViewBinding(OrderProductLayout target) {
    // The layout itself is the root searched for its child views.
    this(target, target);
  }

  public OrderProductLayout_ViewBinding(final OrderProductLayout target, View source) {
    this.target = target;

    target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.product_thumbnail, "field 'mThumbnail'", SimpleDraweeView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'mCount'", PlaceHolderTextView.class);
    target.mStandard = Utils.findRequiredViewAsType(source, R.id.product_standard, "field 'mStandard'", PlaceHolderTextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mPrice'", MoneyTextView.class);
    target.mOriginalPrice = Utils.findRequiredViewAsType(source, R.id.product_original_price, "field 'mOriginalPrice'", StrikeThruTextView.class);
    target.mUseDate = Utils.findRequiredViewAsType(source, R.id.product_use_date, "field 'mUseDate'", PlaceHolderTextView.class);
    target.mApplyTime = Utils.findRequiredViewAsType(source, R.id.product_apply_time, "field 'mApplyTime'", PlaceHolderTextView.class);
    target.mReturnGoodsLabel = Utils.findRequiredViewAsType(source, R.id.return_goods_label, "field 'mReturnGoodsLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderProductLayout target = this.target;
    // Rejects a second unbind, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the layout's references to its views once unbound.
    target.mThumbnail = null;
    target.mProductName = null;
    target.mCount = null;
    target.mStandard = null;
    target.mPrice = null;
    target.mOriginalPrice = null;
    target.mUseDate = null;
    target.mApplyTime = null;
    target.mReturnGoodsLabel = null;
  }
}
