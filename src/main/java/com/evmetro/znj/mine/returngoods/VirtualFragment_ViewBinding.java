/*
 * Binds VirtualFragment's views from a source view. It looks up the all-select check image and the
 * account, coupon and explain layouts by id, requires each one and casts it to its type. Debounced
 * clicks on the check image are routed to allSelectClick. unbind clears the fields and the click
 * listener, and a second call throws.
 */
package com.evmetro.znj.mine.returngoods;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.returngoods.widget.RegoodsAccountLayout;
import com.evmetro.znj.mine.returngoods.widget.RegoodsCouponLayout;
import com.evmetro.znj.mine.returngoods.widget.RegoodsExplainLayout;

public class VirtualFragment_ViewBinding implements Unbinder {
  private VirtualFragment target;

  /**
   * Kept so that unbind can remove the click listener it set on the all-select view.
   */
  private View view2131296395;

  public VirtualFragment_ViewBinding(final VirtualFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.all_sel_check, "field 'allCheckBox' and method 'allSelectClick'");
    target.allCheckBox = Utils.castView(view, R.id.all_sel_check, "field 'allCheckBox'", ImageView.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allSelectClick();
      }
    });
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.returngoods_account_container, "field 'accountLayout'", RegoodsAccountLayout.class);
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.regoods_coupon_layout, "field 'couponLayout'", RegoodsCouponLayout.class);
    target.explainLayout = Utils.findRequiredViewAsType(source, R.id.explain_layout_ll, "field 'explainLayout'", RegoodsExplainLayout.class);
  }

  @Override
  public void unbind() {
    VirtualFragment target = this.target;
    // target is nulled on the first unbind, so this check makes a repeated unbind fail loudly
    // instead of silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allCheckBox = null;
    target.accountLayout = null;
    target.couponLayout = null;
    target.explainLayout = null;

    // Detaching the listener stops later clicks from calling allSelectClick on a fragment whose
    // views are gone.
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
  }
}
