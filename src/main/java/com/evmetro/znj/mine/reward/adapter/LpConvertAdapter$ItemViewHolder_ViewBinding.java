/*
 * Binds the item holder's image, name, needed-count and layout fields to views looked up by id in
 * the source view, throwing at construction if one is missing or has the wrong type. unbind nulls
 * them again and may run only once.
 */
package com.evmetro.znj.mine.reward.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LpConvertAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private LpConvertAdapter.ItemViewHolder target;

  public LpConvertAdapter$ItemViewHolder_ViewBinding(LpConvertAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.thumbnail_img, "field 'goodsImg'", SimpleDraweeView.class);
    target.goodNameTv = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'goodNameTv'", TextView.class);
    target.needNumsTv = Utils.findRequiredViewAsType(source, R.id.tv_need_nums, "field 'needNumsTv'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LpConvertAdapter.ItemViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsImg = null;
    target.goodNameTv = null;
    target.needNumsTv = null;
    target.itemLayout = null;
  }
}
