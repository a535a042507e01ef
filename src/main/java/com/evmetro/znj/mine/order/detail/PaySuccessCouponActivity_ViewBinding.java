/*
 * Binds the coupon page shown after payment to its toolbar and coupon list by looking each up by
 * id under a root view and casting it to the field's type. The single-argument constructor uses
 * the window's decor view; unbind nulls both fields and rejects repeat calls.
 */
package com.evmetro.znj.mine.order.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class PaySuccessCouponActivity_ViewBinding implements Unbinder {
  private PaySuccessCouponActivity target;

  public PaySuccessCouponActivity_ViewBinding(PaySuccessCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessCouponActivity_ViewBinding(final PaySuccessCouponActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaySuccessCouponActivity target = this.target;
    // The stored target is cleared on first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerview = null;
  }
}
