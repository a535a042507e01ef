/*
 * Links a refund row's three text views (number, status, date) to ZybRefundLayout's fields, and
 * clears them on unbind. The layout is searched as its own root, so its children must already be
 * inflated when binding.
 */
package com.evmetro.znj.mine.order.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ZybRefundLayout_ViewBinding implements Unbinder {
  private ZybRefundLayout target;

  public ZybRefundLayout_ViewBinding(ZybRefundLayout target) {
    // The view and the root are the same object.
    this(target, target);
  }

  public ZybRefundLayout_ViewBinding(final ZybRefundLayout target, View source) {
    this.target = target;

    target.refundNum = Utils.findRequiredViewAsType(source, R.id.zyb_refund_num, "field 'refundNum'", TextView.class);
    target.refundStatus = Utils.findRequiredViewAsType(source, R.id.zyb_refund_status, "field 'refundStatus'", TextView.class);
    target.refundDate = Utils.findRequiredViewAsType(source, R.id.zyb_refund_date, "field 'refundDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ZybRefundLayout target = this.target;
    // Calling unbind twice throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected along with their layout.
    target.refundNum = null;
    target.refundStatus = null;
    target.refundDate = null;
  }
}
