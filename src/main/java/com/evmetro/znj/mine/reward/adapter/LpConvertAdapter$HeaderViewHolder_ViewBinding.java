/*
 * Binds the header holder's fields to views looked up by id in the given source view, throwing at
 * construction if a required view is missing or has the wrong type. unbind sets the same fields
 * back to null, and it can run only once.
 */
package com.evmetro.znj.mine.reward.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;

public class LpConvertAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private LpConvertAdapter.HeaderViewHolder target;

  public LpConvertAdapter$HeaderViewHolder_ViewBinding(LpConvertAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.adBanner = Utils.findRequiredViewAsType(source, R.id.advert_banner, "field 'adBanner'", AdBanner.class);
    target.catFoodNum = Utils.findRequiredViewAsType(source, R.id.catfood_num, "field 'catFoodNum'", TextView.class);
    target.foodStampsNum = Utils.findRequiredViewAsType(source, R.id.foodstamps_num, "field 'foodStampsNum'", TextView.class);
    target.catfoodBtn = Utils.findRequiredViewAsType(source, R.id.btn_catfood, "field 'catfoodBtn'", LinearLayout.class);
    target.foodStampsBtn = Utils.findRequiredViewAsType(source, R.id.btn_foodstamps, "field 'foodStampsBtn'", LinearLayout.class);
    // convertLine is bound as a plain View, without a type check.
    target.convertLine = Utils.findRequiredView(source, R.id.convert_line, "field 'convertLine'");
  }

  @Override
  public void unbind() {
    LpConvertAdapter.HeaderViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer holds the
    // holder.
    this.target = null;

    target.adBanner = null;
    target.catFoodNum = null;
    target.foodStampsNum = null;
    target.catfoodBtn = null;
    target.foodStampsBtn = null;
    target.convertLine = null;
  }
}
