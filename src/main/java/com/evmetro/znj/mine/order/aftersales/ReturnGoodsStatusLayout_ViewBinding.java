/*
 * Binds the three order buttons of ReturnGoodsStatusLayout by view id from a source view, and
 * routes middle- and right-button clicks to the target's handlers. The constructor fills the
 * target's button fields. unbind later clears those fields and detaches the listeners, and it can
 * succeed only once.
 */
package com.evmetro.znj.mine.order.aftersales;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;

public class ReturnGoodsStatusLayout_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the binding as cleared.
   */
  private ReturnGoodsStatusLayout target;

  /**
   * Kept only so unbind can remove the click listener from this button.
   */
  private View view7f090453;

  private View view7f090459;

  public ReturnGoodsStatusLayout_ViewBinding(ReturnGoodsStatusLayout target) {
    // Searches the target's own view tree.
    this(target, target);
  }

  public ReturnGoodsStatusLayout_ViewBinding(final ReturnGoodsStatusLayout target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, and the string names the field in
    // that error.
    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.item_order_left_button, "field 'mLeftButton'", AwesomeTextView.class);
    view = Utils.findRequiredView(source, R.id.item_order_middle_button, "field 'mMiddleButton' and method 'onCLickCancelReturn'");
    target.mMiddleButton = Utils.castView(view, R.id.item_order_middle_button, "field 'mMiddleButton'", AwesomeTextView.class);
    view7f090453 = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap starts
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickCancelReturn();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_order_right_button, "field 'mRightButton' and method 'onClickQueryProgress'");
    target.mRightButton = Utils.castView(view, R.id.item_order_right_button, "field 'mRightButton'", AwesomeTextView.class);
    view7f090459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQueryProgress();
      }
    });
  }

  @Override
  public void unbind() {
    ReturnGoodsStatusLayout target = this.target;
    // A second call to unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftButton = null;
    target.mMiddleButton = null;
    target.mRightButton = null;

    // Clearing the listeners releases the anonymous classes that keep a reference to the target.
    view7f090453.setOnClickListener(null);
    view7f090453 = null;
    view7f090459.setOnClickListener(null);
    view7f090459 = null;
  }
}
