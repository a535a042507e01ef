/*
 * Binds the toolbar and RecyclerView fields of the group-choosing activity with ButterKnife and
 * sends debounced clicks on the add view to toGroupAddActivity. The clicked view is kept so that
 * unbind, which may run only once, can remove its listener before the references are dropped.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class WaterRechargeGroupChooseActivity_ViewBinding implements Unbinder {
  private WaterRechargeGroupChooseActivity target;

  private View groupAddView;

  @UiThread
  public WaterRechargeGroupChooseActivity_ViewBinding(WaterRechargeGroupChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterRechargeGroupChooseActivity_ViewBinding(final WaterRechargeGroupChooseActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mGroupBox = Utils.findRequiredViewAsType(source, R.id.bianmin_group_box, "field 'mGroupBox'", RecyclerView.class);
    View view;
    // The add view has no field in the activity. It is found only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.bianmin_group_add, "method 'toGroupAddActivity'");
    groupAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toGroupAddActivity();
      }
    });
  }

  @Override
  public void unbind() {
    WaterRechargeGroupChooseActivity target = this.target;
    // target was cleared by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mGroupBox = null;

    groupAddView.setOnClickListener(null);
    groupAddView = null;
  }
}
