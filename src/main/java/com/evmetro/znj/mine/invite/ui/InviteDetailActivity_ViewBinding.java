/*
 * Binds the invite-detail screen: the toolbar, pull-to-refresh list, total-count text, empty-state
 * container and its text go into activity fields. The link view gets only a debounced click
 * handler that calls jumpLink(). unbind() reverses this in one pass and throws if the bindings
 * were already cleared.
 */
package com.evmetro.znj.mine.invite.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class InviteDetailActivity_ViewBinding implements Unbinder {
  private InviteDetailActivity target;

  private View view2131297303;

  public InviteDetailActivity_ViewBinding(InviteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteDetailActivity_ViewBinding(final InviteDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
    target.ptrfreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.invite_detail_ptr_recyclerview, "field 'ptrfreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mTotalNums = Utils.findRequiredViewAsType(source, R.id.invite_detail_total_tv, "field 'mTotalNums'", TextView.class);
    // mEmptyView is looked up as a plain View with no type check, so any view under rel_empty is
    // accepted.
    target.mEmptyView = Utils.findRequiredView(source, R.id.rel_empty, "field 'mEmptyView'");
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyText'", TextView.class);
    // The link view has no field on the activity, so view2131297303 holds the only reference that
    // unbind() uses to detach its listener.
    view = Utils.findRequiredView(source, R.id.invite_detail_link, "method 'jumpLink'");
    view2131297303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpLink();
      }
    });
  }

  @Override
  public void unbind() {
    InviteDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.ptrfreshRecyclerView = null;
    target.mTotalNums = null;
    target.mEmptyView = null;
    target.emptyText = null;

    // This line relies on the constructor having completed, because the reference is assigned
    // there.
    view2131297303.setOnClickListener(null);
    view2131297303 = null;
  }
}
