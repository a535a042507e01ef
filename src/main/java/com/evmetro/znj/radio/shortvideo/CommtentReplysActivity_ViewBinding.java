/*
 * Binds the reply-list activity's toolbar and pull-to-refresh list to its fields; unbind clears
 * them and throws if called a second time.
 */
package com.evmetro.znj.radio.shortvideo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class CommtentReplysActivity_ViewBinding implements Unbinder {
  private CommtentReplysActivity target;

  public CommtentReplysActivity_ViewBinding(CommtentReplysActivity target) {
    // The one-argument form searches the window's decor view, so it must run after the activity's
    // content view is set or both lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CommtentReplysActivity_ViewBinding(CommtentReplysActivity target, View source) {
    this.target = target;

    target.mTools = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'mTools'", ToolbarActionbar.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'refreshView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    CommtentReplysActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTools = null;
    target.refreshView = null;
  }
}
