/*
 * Binds an activity's recycler list, its empty-state text and a close button to views found in a
 * layout, and routes taps on the close button to the activity's onViewClicked. The constructor
 * assigns the fields and keeps the clicked view so that unbind can later drop both the field
 * references and the listener.
 */
package com.evmetro.znj.radio.allhear;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class AllReturnHearActivity_ViewBinding implements Unbinder {
  private AllReturnHearActivity target;

  /**
   * Searches the whole window by using the decor view as the lookup root, so each id below must
   * exist somewhere in the activity's content.
   */
  public AllReturnHearActivity_ViewBinding(AllReturnHearActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllReturnHearActivity_ViewBinding(AllReturnHearActivity target, View source) {
    this.target = target;

    target.mPullRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mPullRecyclerView'", PullToRefreshRecyclerView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.my_no_data, "field 'mNoData'", TextView.class);
    View view;
    // A single lookup serves both the field and the listener; the description names both so a
    // missing-view error points to each use.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'onViewClicked'");
    target.mTvClose = Utils.castView(view, R.id.tv_close, "field 'mTvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AllReturnHearActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRecyclerView = null;
    target.mNoData = null;
    target.mTvClose = null;

    // Removing the listener stops the view from keeping the anonymous listener, and with it the
    // activity, alive after unbinding.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }

  private View tvCloseView;
}
