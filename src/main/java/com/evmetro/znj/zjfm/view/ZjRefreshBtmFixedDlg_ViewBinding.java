/*
 * Butter Knife view binding for ZjRefreshBtmFixedDlg. The constructor finds the required
 * pull-to-refresh list by id in source and stores it in the target's field, failing if the view is
 * absent or of another type. unbind clears that field and the target reference.
 */
package com.evmetro.znj.zjfm.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class ZjRefreshBtmFixedDlg_ViewBinding implements Unbinder {
  private ZjRefreshBtmFixedDlg target;

  public ZjRefreshBtmFixedDlg_ViewBinding(ZjRefreshBtmFixedDlg target, View source) {
    this.target = target;

    target.mPTRRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_to_recycler_view, "field 'mPTRRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ZjRefreshBtmFixedDlg target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPTRRecyclerView = null;
  }
}
