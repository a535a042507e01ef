/*
 * Binds a ZjAnchorDynamicHeadView's container and tips text fields to its child views with ids
 * container and tv_tips_text; unbind nulls both, and a repeated unbind throws.
 */
package com.evmetro.znj.zjfm.anchor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ZjAnchorDynamicHeadView_ViewBinding implements Unbinder {
  private ZjAnchorDynamicHeadView target;

  public ZjAnchorDynamicHeadView_ViewBinding(ZjAnchorDynamicHeadView target) {
    // The view binds against itself, so only its own children are searched.
    this(target, target);
  }

  public ZjAnchorDynamicHeadView_ViewBinding(ZjAnchorDynamicHeadView target, View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.tv_tips_text = Utils.findRequiredViewAsType(source, R.id.tv_tips_text, "field 'tv_tips_text'", TextView.class);
  }

  @Override
  public void unbind() {
    ZjAnchorDynamicHeadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.tv_tips_text = null;
  }
}
