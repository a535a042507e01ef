/*
 * Attaches ModifyLoginPasswordActivity's views to its fields and its clicks to its methods: the
 * submit button calls updatePassword, and the visibility icon calls togglePasswordVisibleState
 * with the clicked view. The toolbar, edit text, two tip containers and phone text are plain field
 * lookups. The two clickable views are also kept here, so unbind can remove their listeners after
 * nulling all six activity fields. Every lookup throws if its view is missing or has the wrong
 * type.
 */
package com.evmetro.znj.mine.settings.paypwd;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class ModifyLoginPasswordActivity_ViewBinding implements Unbinder {
  private ModifyLoginPasswordActivity target;

  private View view7f0902ed;

  private View view7f0902ef;

  /**
   * Searches the whole window through its decor view, so the layout must already be set.
   */
  public ModifyLoginPasswordActivity_ViewBinding(ModifyLoginPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyLoginPasswordActivity_ViewBinding(final ModifyLoginPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.update_pwd_edit_text, "field 'mPasswordEditText'", EditText.class);
    // The submit view is both a field and a click target; its debounced listener keeps a quick
    // double tap from calling updatePassword twice.
    view = Utils.findRequiredView(source, R.id.update_pwd_button, "field 'mUpdatePasswordButton' and method 'updatePassword'");
    target.mUpdatePasswordButton = Utils.castView(view, R.id.update_pwd_button, "field 'mUpdatePasswordButton'", AwesomeTextView.class);
    view7f0902ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePassword();
      }
    });
    target.mSettingPwdContainer = Utils.findRequiredView(source, R.id.rl_setting_pwd_tips, "field 'mSettingPwdContainer'");
    target.mModifyPwdContainer = Utils.findRequiredView(source, R.id.rl_modify_pwd_tips, "field 'mModifyPwdContainer'");
    target.mPhoneTextView = Utils.findRequiredViewAsType(source, R.id.update_pwd_tips, "field 'mPhoneTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_pwd_visible_or_not, "method 'togglePasswordVisibleState'");
    view7f0902ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to ImageView, the parameter type
        // togglePasswordVisibleState needs to swap its icon.
        target.togglePasswordVisibleState(Utils.castParam(p0, "doClick", 0, "togglePasswordVisibleState", 0, ImageView.class));
      }
    });
  }

  @Override
  public void unbind() {
    ModifyLoginPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPasswordEditText = null;
    target.mUpdatePasswordButton = null;
    target.mSettingPwdContainer = null;
    target.mModifyPwdContainer = null;
    target.mPhoneTextView = null;

    view7f0902ed.setOnClickListener(null);
    view7f0902ed = null;
    view7f0902ef.setOnClickListener(null);
    view7f0902ef = null;
  }
}
