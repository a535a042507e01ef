/*
 * Binds a short-video list fragment's pull-to-refresh list to its refreshView field and clears it
 * in unbind. The constructor is marked for the UI thread, subclasses overriding unbind must call
 * this version, and a second unbind throws.
 */
package com.evmetro.znj.radio.shortvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class ShortVideoItemFragment_ViewBinding implements Unbinder {
  private ShortVideoItemFragment target;

  @UiThread
  public ShortVideoItemFragment_ViewBinding(ShortVideoItemFragment target, View source) {
    this.target = target;

    target.refreshView = Utils.findRequiredViewAsType(source, R.id.online_video_ptr, "field 'refreshView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
  }
}
