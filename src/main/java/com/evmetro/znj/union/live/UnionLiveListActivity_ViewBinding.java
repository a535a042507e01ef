/*
 * Binds UnionLiveListActivity's views on top of the base activity's bindings. Four fields are
 * looked up by id in the source view, and the back button gets a debouncing listener that calls
 * clickBack. unbind clears the fields and the listener, then delegates to the base unbind.
 */
package com.evmetro.znj.union.live;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity_ViewBinding;

public class UnionLiveListActivity_ViewBinding extends BaseZJRefreshActivity_ViewBinding {
  private UnionLiveListActivity target;

  private View ivBackView;

  /**
   * Uses the window's decor view as the lookup root, so ids anywhere in the activity layout are
   * found.
   */
  @UiThread
  public UnionLiveListActivity_ViewBinding(UnionLiveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnionLiveListActivity_ViewBinding(final UnionLiveListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, rather than
    // leaving the field null.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_bg1 = Utils.findRequiredViewAsType(source, R.id.iv_bg1, "field 'iv_bg1'", ImageView.class);
    target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", ConstraintLayout.class);
    target.bg_view = Utils.findRequiredView(source, R.id.bg_view, "field 'bg_view'");
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    // The button is kept so that unbind can detach its listener.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    UnionLiveListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_bg1 = null;
    target.layout_top = null;
    target.bg_view = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
