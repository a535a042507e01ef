/*
 * Binds and clears three views of ZjLiveDetailMsgFragment: the pull-to-refresh message list, the
 * state layout and the new-message hint.
 */
package com.evmetro.znj.zjfm.live;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.state.StatefulLayout;
import com.evmetro.znj.R;

public class ZjLiveDetailMsgFragment_ViewBinding implements Unbinder {
  private ZjLiveDetailMsgFragment target;

  /**
   * Has only a two-argument constructor, because the fragment is not a View and the caller
   * supplies the inflated root.
   */
  public ZjLiveDetailMsgFragment_ViewBinding(ZjLiveDetailMsgFragment target, View source) {
    this.target = target;

    target.mPullRecyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_recycler_view, "field 'mPullRecyclerViewLayout'", PullToRefreshRecyclerView.class);
    target.stateFullLayout = Utils.findRequiredViewAsType(source, R.id.stateful_layout, "field 'stateFullLayout'", StatefulLayout.class);
    // Each lookup throws if its id is absent. Any view added here must also be set to null in
    // unbind.
    target.tvNewMsg = Utils.findRequiredViewAsType(source, R.id.tv_new_msg_arrvie, "field 'tvNewMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    ZjLiveDetailMsgFragment target = this.target;
    // Rejects a second unbind; after this point the fragment's bound fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRecyclerViewLayout = null;
    target.stateFullLayout = null;
    target.tvNewMsg = null;
  }
}
