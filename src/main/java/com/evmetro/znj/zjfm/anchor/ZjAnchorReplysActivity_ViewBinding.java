/*
 * Binds a ZjAnchorReplysActivity's stateful layout and bottom frame on top of the fields handled
 * by BaseZJRefreshActivity_ViewBinding, whose constructor runs first.
 */
package com.evmetro.znj.zjfm.anchor;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.evmetro.lib.widget.state.StatefulLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity_ViewBinding;

public class ZjAnchorReplysActivity_ViewBinding extends BaseZJRefreshActivity_ViewBinding {
  private ZjAnchorReplysActivity target;

  public ZjAnchorReplysActivity_ViewBinding(ZjAnchorReplysActivity target) {
    // With no root given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ZjAnchorReplysActivity_ViewBinding(ZjAnchorReplysActivity target, View source) {
    super(target, source);

    this.target = target;

    target.state_full_layout = Utils.findRequiredViewAsType(source, R.id.state_full_layout, "field 'state_full_layout'", StatefulLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ZjAnchorReplysActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.state_full_layout = null;
    target.layoutBottom = null;

    // Own fields are cleared before super.unbind clears the base fields; each level keeps its own
    // target and checks for a repeated unbind on its own.
    super.unbind();
  }
}
