/*
 * Connects the user name editing activity to its toolbar and name input by looking each up by id
 * under a root view and casting it to the field's type. unbind then clears both references; it can
 * run only once per instance.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class EditUserNameActivity_ViewBinding implements Unbinder {
  private EditUserNameActivity target;

  public EditUserNameActivity_ViewBinding(EditUserNameActivity target) {
    // With no root given, lookups start at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EditUserNameActivity_ViewBinding(EditUserNameActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", EditText.class);
  }

  @Override
  public void unbind() {
    EditUserNameActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mUserName = null;
  }
}
