/*
 * Links PhysicalOrderDetailActivity's toolbar, list and order-status fields to views in its layout
 * by id, and clears them on unbind. The constructor fills the fields and unbind nulls them, after
 * which the binding cannot be used again.
 */
package com.evmetro.znj.mine.order.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.order.list.OrderStatusLayout;

public class PhysicalOrderDetailActivity_ViewBinding implements Unbinder {
  private PhysicalOrderDetailActivity target;

  public PhysicalOrderDetailActivity_ViewBinding(PhysicalOrderDetailActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PhysicalOrderDetailActivity_ViewBinding(final PhysicalOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, naming the field in
    // the message.
    target.mTool = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTool'", ToolbarActionbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.orderStatusLayout = Utils.findRequiredViewAsType(source, R.id.order_status_layout, "field 'orderStatusLayout'", OrderStatusLayout.class);
  }

  @Override
  public void unbind() {
    PhysicalOrderDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTool = null;
    target.recyclerView = null;
    target.orderStatusLayout = null;
  }
}
