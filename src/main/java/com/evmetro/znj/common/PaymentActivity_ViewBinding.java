/*
 * Binds a PaymentActivity's price, password, keyboard, dialog and label views into its fields and
 * sends clicks on the close view to its close method. unbind undoes all of this. The one-argument
 * constructor searches the activity window's decor view. unbind may run only once, since it clears
 * target and throws on any later call.
 */
package com.evmetro.znj.common;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.settings.widget.PasswordView;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  /**
   * Held so unbind can take the click listener off the close view; the other views get no
   * listener, so they are not kept here.
   */
  private View paymentCloseView;

  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.payment_price, "field 'mPrice'", TextView.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.payment_password, "field 'mPasswordView'", PasswordView.class);
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.custom_keyboard, "field 'mKeyboardView'", KeyboardView.class);
    target.mDialogBox = Utils.findRequiredViewAsType(source, R.id.payment_dialog_box, "field 'mDialogBox'", FrameLayout.class);
    target.mPayLabel = Utils.findRequiredViewAsType(source, R.id.payment_label, "field 'mPayLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.payment_close, "method 'close'");
    paymentCloseView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a fast double tap calls close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind stops at the check above and does not
    // touch released views.
    this.target = null;

    target.mPrice = null;
    target.mPasswordView = null;
    target.mKeyboardView = null;
    target.mDialogBox = null;
    target.mPayLabel = null;

    paymentCloseView.setOnClickListener(null);
    paymentCloseView = null;
  }
}
