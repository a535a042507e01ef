/*
 * Connects the activity's annotated fields and its toolbar click to the inflated layout, and
 * undoes that in unbind. A lookup of a required view fails when the id is missing from the source
 * view tree.
 */
package com.evmetro.znj.radio.shortvideo;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class ShortVideoPlayActivity_ViewBinding implements Unbinder {
  private ShortVideoPlayActivity target;

  private View toolbarLeft;

  public ShortVideoPlayActivity_ViewBinding(ShortVideoPlayActivity target) {
    // With no source given, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShortVideoPlayActivity_ViewBinding(final ShortVideoPlayActivity target, View source) {
    this.target = target;

    View view;
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshRecyclerView.class);
    target.mPlayBtn = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'mPlayBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'clickListener'");
    toolbarLeft = view;
    // The debouncing listener ignores rapid repeat taps before calling clickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener();
      }
    });
  }

  @Override
  public void unbind() {
    ShortVideoPlayActivity target = this.target;
    // unbind may run only once; a second call throws because the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
    target.mPlayBtn = null;

    toolbarLeft.setOnClickListener(null);
    toolbarLeft = null;
  }
}
