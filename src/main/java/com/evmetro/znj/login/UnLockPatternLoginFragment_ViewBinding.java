/*
 * Connects UnLockPatternLoginFragment's toolbar, avatar, nickname, error-tips and pattern views to
 * its layout by id. It also routes clicks on the switch-login-way view to onSwitchLoginWayClick
 * through a debouncing listener. It implements Unbinder directly with no base binding, so unbind
 * clears only these five fields and the one listener.
 */
package com.evmetro.znj.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.widget.UnLockView;

public class UnLockPatternLoginFragment_ViewBinding implements Unbinder {
  private UnLockPatternLoginFragment target;

  private View view2131299474;

  public UnLockPatternLoginFragment_ViewBinding(final UnLockPatternLoginFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup casts to the field's type and fails if the id is missing or the view is of
    // another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.unlock_login_head_img, "field 'mAvatar'", SimpleDraweeView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.unlock_login_phone, "field 'mNickname'", TextView.class);
    target.mLoginErrorTips = Utils.findRequiredViewAsType(source, R.id.unlock_login_error_tips, "field 'mLoginErrorTips'", PlaceHolderTextView.class);
    target.mPatternView = Utils.findRequiredViewAsType(source, R.id.unlock_login_pattern_view, "field 'mPatternView'", UnLockView.class);
    view = Utils.findRequiredView(source, R.id.unlock_switch_login_way, "method 'onSwitchLoginWayClick'");
    // Kept only so unbind can remove its click listener.
    view2131299474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchLoginWayClick();
      }
    });
  }

  @Override
  public void unbind() {
    UnLockPatternLoginFragment target = this.target;
    // Guards against a second unbind, since target is nulled right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAvatar = null;
    target.mNickname = null;
    target.mLoginErrorTips = null;
    target.mPatternView = null;

    // Detaching the listener stops later clicks from calling into the released fragment.
    view2131299474.setOnClickListener(null);
    view2131299474 = null;
  }
}
