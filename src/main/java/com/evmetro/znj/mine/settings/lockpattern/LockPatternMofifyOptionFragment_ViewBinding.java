/*
 * Wires the remember-password and forget-password views of a LockPatternMofifyOptionFragment to
 * onClickRememberPwd and onClickForgetUnLockPwd. Each view is kept in a field so unbind can remove
 * its listener. No fragment fields are set, so unbind only detaches the listeners and drops the
 * references.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class LockPatternMofifyOptionFragment_ViewBinding implements Unbinder {
  private LockPatternMofifyOptionFragment target;

  private View view7f0901d7;

  private View view7f0901d4;

  /**
   * There is no one-argument constructor: the caller must pass the fragment's inflated view as
   * source, and both views must exist in it or the lookup throws.
   */
  public LockPatternMofifyOptionFragment_ViewBinding(
      final LockPatternMofifyOptionFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.modify_pattern_remember_password, "method 'onClickRememberPwd'");
    view7f0901d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRememberPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_pattern_forget_password, "method 'onClickForgetUnLockPwd'");
    view7f0901d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgetUnLockPwd();
      }
    });
  }

  @Override
  public void unbind() {
    LockPatternMofifyOptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0901d7.setOnClickListener(null);
    view7f0901d7 = null;
    view7f0901d4.setOnClickListener(null);
    view7f0901d4 = null;
  }
}
