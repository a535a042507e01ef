/*
 * ButterKnife binding for the left, middle and right buttons of OrderStatusLayout. Each button
 * must exist as an AwesomeTextView when binding, the fields are nulled on unbind, and a second
 * unbind throws.
 */
package com.evmetro.znj.mine.order.list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;

public class OrderStatusLayout_ViewBinding implements Unbinder {
  private OrderStatusLayout target;

  public OrderStatusLayout_ViewBinding(OrderStatusLayout target) {
    // The layout serves as both the target and the search root.
    this(target, target);
  }

  public OrderStatusLayout_ViewBinding(final OrderStatusLayout target, View source) {
    this.target = target;

    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.order_status_left, "field 'mLeftButton'", AwesomeTextView.class);
    target.mMiddleButton = Utils.findRequiredViewAsType(source, R.id.order_status_middle, "field 'mMiddleButton'", AwesomeTextView.class);
    target.mRightButton = Utils.findRequiredViewAsType(source, R.id.order_status_right, "field 'mRightButton'", AwesomeTextView.class);
  }

  @Override
  public void unbind() {
    OrderStatusLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftButton = null;
    target.mMiddleButton = null;
    target.mRightButton = null;
  }
}
