/*
 * Binds the account and security activity's seven view fields from its window and attaches
 * debounced click listeners to five views, each calling one handler on the activity. The five
 * clicked views are kept in fields so that unbind can detach their listeners after clearing the
 * activity's fields. unbind may run only once.
 */
package com.evmetro.znj.mine.settings.account.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class AccountAndSecurityActivity_ViewBinding implements Unbinder {
  private AccountAndSecurityActivity target;

  private View view2131296307;

  private View view2131296309;

  private View view2131296315;

  private View view2131296312;

  private View view2131296313;

  public AccountAndSecurityActivity_ViewBinding(AccountAndSecurityActivity target) {
    // Using the window's decor view as the source searches the whole window. The content layout
    // must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AccountAndSecurityActivity_ViewBinding(final AccountAndSecurityActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mUnloadPatternState = Utils.findRequiredViewAsType(source, R.id.account_unlock_pattern_state, "field 'mUnloadPatternState'", TextView.class);
    target.mPayPwdTextView = Utils.findRequiredViewAsType(source, R.id.account_pay_password, "field 'mPayPwdTextView'", TextView.class);
    // The fingerprint state text itself is the tap target, not its container, so taps outside the
    // text do not open the fingerprint screen.
    view = Utils.findRequiredView(source, R.id.account_fingerprint_password, "field 'mFingerprintPwdTextView' and method 'setFingerPrintPwd'");
    target.mFingerprintPwdTextView = Utils.castView(view, R.id.account_fingerprint_password, "field 'mFingerprintPwdTextView'", TextView.class);
    view2131296307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFingerPrintPwd();
      }
    });
    target.mLoginPwdStateTextView = Utils.findRequiredViewAsType(source, R.id.account_login_password, "field 'mLoginPwdStateTextView'", TextView.class);
    target.mLoginPwdLabel = Utils.findRequiredViewAsType(source, R.id.account_update_login_pwd_label, "field 'mLoginPwdLabel'", TextView.class);
    target.mFingerprintContainer = Utils.findRequiredViewAsType(source, R.id.account_fingerprint_password_container, "field 'mFingerprintContainer'", RelativeLayout.class);
    // These clickable rows need no field; they are looked up only to attach listeners, and kept
    // only for unbind.
    view = Utils.findRequiredView(source, R.id.account_gesture_password, "method 'onLockPatternClick'");
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLockPatternClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_update_login_password, "method 'modifyLoginPassword'");
    view2131296315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyLoginPassword();
      }
    });
    // For the payment password the container receives the tap, so the whole row opens the payment
    // password screen.
    view = Utils.findRequiredView(source, R.id.account_pay_password_container, "method 'setPaymentPassword'");
    view2131296312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPaymentPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_rl_unregister, "method 'onClickUnRegister'");
    view2131296313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUnRegister();
      }
    });
  }

  @Override
  public void unbind() {
    AccountAndSecurityActivity target = this.target;
    // Nulling the target first makes any second unbind call throw instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mUnloadPatternState = null;
    target.mPayPwdTextView = null;
    target.mFingerprintPwdTextView = null;
    target.mLoginPwdStateTextView = null;
    target.mLoginPwdLabel = null;
    target.mFingerprintContainer = null;

    // Each anonymous listener captures the activity, so the listeners are cleared to stop the
    // views from keeping it reachable.
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
  }
}
