/*
 * Binds TVFragment's pull-to-refresh list and error view from the inflated layout by id, and
 * unbind clears them. A missing view or a view of the wrong type fails at construction. The binder
 * keeps a reference to the fragment until unbind, which may be called only once.
 */
package com.evmetro.znj.radio.broadcast;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.error.ErrorView;

public class TVFragment_ViewBinding implements Unbinder {
  private TVFragment target;

  @UiThread
  public TVFragment_ViewBinding(TVFragment target, View source) {
    this.target = target;

    target.mPullRecyclerBackView = Utils.findRequiredViewAsType(source, R.id.fm_tv_refresh, "field 'mPullRecyclerBackView'", PullToRefreshRecyclerView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TVFragment target = this.target;
    // target is nulled below, so any repeat call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRecyclerBackView = null;
    target.mErrorView = null;
  }
}
