/*
 * Binds VisitorListActivity's toolbar field and add-button click on top of the bindings its base
 * class makes. unbind clears these own bindings first and then lets the base class clear its own.
 */
package com.evmetro.znj.mine.settings.visitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewActiivty_ViewBinding;
import com.evmetro.znj.common.ToolbarActionbar;

public class VisitorListActivity_ViewBinding extends BaseRecyclerViewActiivty_ViewBinding {
  private VisitorListActivity target;

  private View addBtnLlView;

  @UiThread
  public VisitorListActivity_ViewBinding(VisitorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorListActivity_ViewBinding(final VisitorListActivity target, View source) {
    // The base class binds its own views first, including the list view used by the activity.
    super(target, source);

    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    // The add button is bound only as a click target; no field holds it.
    view = Utils.findRequiredView(source, R.id.add_btn_ll, "method 'addVisitor'");
    addBtnLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addVisitor();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind hit the guard above.
    this.target = null;

    target.mToolbar = null;

    addBtnLlView.setOnClickListener(null);
    addBtnLlView = null;

    // The base bindings are released last, after this class's references are cleared.
    super.unbind();
  }
}
