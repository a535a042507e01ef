/*
 * Binds CollectFragment's pull-to-refresh list and its cancel button from a given root view, and
 * routes debounced clicks on that button to cancelCollect. The button view is kept here so unbind
 * can detach its listener after nulling the fragment's fields; calling unbind twice throws
 * IllegalStateException.
 */
package com.evmetro.znj.mine.collect;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class CollectFragment_ViewBinding implements Unbinder {
  private CollectFragment target;

  private View view2131296550;

  /**
   * There is no single-argument form, so the caller must pass the fragment's inflated root as
   * source.
   */
  public CollectFragment_ViewBinding(final CollectFragment target, View source) {
    this.target = target;

    View view;
    target.ptrRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_recycler_view, "field 'ptrRecyclerView'", PullToRefreshRecyclerView.class);
    // The cancel button is both a field and a click target, so it is found once and the same view
    // is cast and kept.
    view = Utils.findRequiredView(source, R.id.btn_collect_cancel, "field 'cancelButton' and method 'cancelCollect'");
    target.cancelButton = Utils.castView(view, R.id.btn_collect_cancel, "field 'cancelButton'", Button.class);
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelCollect();
      }
    });
  }

  @Override
  public void unbind() {
    CollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRecyclerView = null;
    target.cancelButton = null;

    view2131296550.setOnClickListener(null);
    view2131296550 = null;
  }
}
