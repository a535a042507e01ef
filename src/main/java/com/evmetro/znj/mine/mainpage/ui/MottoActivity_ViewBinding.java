/*
 * Looks up the motto screen's toolbar and motto text input by id under a root view and assigns
 * them to the activity's fields. A lookup that is missing or of the wrong type fails, and unbind
 * nulls both fields exactly once.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class MottoActivity_ViewBinding implements Unbinder {
  private MottoActivity target;

  public MottoActivity_ViewBinding(MottoActivity target) {
    // With no root given, the activity window's decor view serves as the root.
    this(target, target.getWindow().getDecorView());
  }

  public MottoActivity_ViewBinding(MottoActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mMotto = Utils.findRequiredViewAsType(source, R.id.motto, "field 'mMotto'", EditText.class);
  }

  @Override
  public void unbind() {
    MottoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mMotto = null;
  }
}
