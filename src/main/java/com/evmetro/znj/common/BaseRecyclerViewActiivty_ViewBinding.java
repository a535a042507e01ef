/*
 * Finds the required pull-to-refresh recycler view by id and assigns it to the activity's field,
 * and unbind sets that field back to null. A second unbind throws, because the first call clears
 * the target.
 */
package com.evmetro.znj.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class BaseRecyclerViewActiivty_ViewBinding implements Unbinder {
  private BaseRecyclerViewActiivty target;

  @UiThread
  public BaseRecyclerViewActiivty_ViewBinding(BaseRecyclerViewActiivty target) {
    // With no explicit source, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseRecyclerViewActiivty_ViewBinding(BaseRecyclerViewActiivty target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is of another type.
    target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_recycler_view, "field 'mPtrRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRecyclerViewActiivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrRecyclerView = null;
  }
}
