/*
 * Wires a PromotionLayout to its coupon views. The constructor finds the coupon container, count
 * and amount views under a source view, stores them in the target's fields, and sends container
 * clicks to onClickCoupons. unbind undoes this once, clearing the fields and the click listener; a
 * second call throws.
 */
package com.evmetro.znj.locallife.pay;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class PromotionLayout_ViewBinding implements Unbinder {
  private PromotionLayout target;

  private View view2131298129;

  public PromotionLayout_ViewBinding(PromotionLayout target) {
    // Uses the target itself as the search root, so the three views must be inside it.
    this(target, target);
  }

  public PromotionLayout_ViewBinding(final PromotionLayout target, View source) {
    this.target = target;

    View view;
    // If the id is absent, the lookup fails with this description, so a layout without the
    // container breaks construction.
    view = Utils.findRequiredView(source, R.id.pay_coupons_container, "field 'mCouponsLayout' and method 'onClickCoupons'");
    target.mCouponsLayout = Utils.castView(view, R.id.pay_coupons_container, "field 'mCouponsLayout'", RelativeLayout.class);
    // Kept so unbind can detach the listener even after the target's fields are nulled.
    view2131298129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCoupons();
      }
    });
    target.mCouponsCount = Utils.findRequiredViewAsType(source, R.id.pay_coupons_count, "field 'mCouponsCount'", AwesomeTextView.class);
    target.mCouponsAmount = Utils.findRequiredViewAsType(source, R.id.pay_coupons_amount, "field 'mCouponsAmount'", TextImageView.class);
  }

  @Override
  public void unbind() {
    PromotionLayout target = this.target;
    // Nulling target below marks the binding as spent; a repeated unbind lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponsLayout = null;
    target.mCouponsCount = null;
    target.mCouponsAmount = null;

    view2131298129.setOnClickListener(null);
    view2131298129 = null;
  }
}
