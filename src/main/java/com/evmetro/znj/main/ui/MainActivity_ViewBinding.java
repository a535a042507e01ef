/*
 * Binds four MainActivity view fields by id within a root view, after the parent binding has
 * filled the base class fields. `unbind` nulls those four fields and then runs the parent's
 * unbind.
 */
package com.evmetro.znj.main.ui;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.view.ZjTabRadioPlayView;

public class MainActivity_ViewBinding extends BaseTabActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root in which views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // `findRequiredViewAsType` throws if the id is missing or the view has the wrong type, so the
    // layout must contain all four ids.
    target.zjfm_tab_view = Utils.findRequiredViewAsType(source, R.id.zjfm_tab_view, "field 'zjfm_tab_view'", ZjTabRadioPlayView.class);
    target.tv_zjfm_msg_num = Utils.findRequiredViewAsType(source, R.id.tv_zjfm_msg_num, "field 'tv_zjfm_msg_num'", TextView.class);
    target.view_tab_mask = Utils.findRequiredView(source, R.id.view_tab_mask, "field 'view_tab_mask'");
    target.layout_msg_tip = Utils.findRequiredViewAsType(source, R.id.layout_msg_tip, "field 'layout_msg_tip'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call to `unbind` fails here, because the first call set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zjfm_tab_view = null;
    target.tv_zjfm_msg_num = null;
    target.view_tab_mask = null;
    target.layout_msg_tip = null;

    // The parent is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
