/*
 * Binds a ShoppingButtonLayout's three button fields and wires the buy and add-to-cart buttons to
 * the layout's own handler methods, then releases them on unbind. Each button is looked up by id
 * under a root view. unbind nulls the fields, detaches both listeners, and may run only once.
 */
package com.evmetro.znj.locallife.productdetail.standard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ShoppingButtonLayout_ViewBinding implements Unbinder {
  private ShoppingButtonLayout target;

  /**
   * Holds the buy button so unbind can detach its listener.
   */
  private View view2131296544;

  /**
   * Holds the add-to-cart button for the same reason.
   */
  private View view2131296541;

  @UiThread
  public ShoppingButtonLayout_ViewBinding(ShoppingButtonLayout target) {
    // The layout is its own root, so its child buttons are searched for inside itself.
    this(target, target);
  }

  @UiThread
  public ShoppingButtonLayout_ViewBinding(final ShoppingButtonLayout target, View source) {
    this.target = target;

    View view;
    // The no-stock button gets a field but no listener, so unbind only has to clear its field.
    target.mBtnNoStock = Utils.findRequiredViewAsType(source, R.id.btn_no_stock, "field 'mBtnNoStock'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'onClickBuyNow'");
    target.mBtnBuy = Utils.castView(view, R.id.btn_buy, "field 'mBtnBuy'", Button.class);
    view2131296544 = view;
    // Rapid repeat taps are debounced, so a single purchase tap runs onClickBuyNow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBuyNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'mBtnAddCart' and method 'onAddCartClick'");
    target.mBtnAddCart = Utils.castView(view, R.id.btn_add_cart, "field 'mBtnAddCart'", Button.class);
    view2131296541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCartClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingButtonLayout target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNoStock = null;
    target.mBtnBuy = null;
    target.mBtnAddCart = null;

    // Both listeners capture the layout, so removing them keeps the buttons from holding it after
    // unbind.
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
  }
}
