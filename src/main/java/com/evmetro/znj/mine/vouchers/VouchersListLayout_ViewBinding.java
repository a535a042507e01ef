/*
 * Binds a voucher list item's select-all image, goods name and end-time text into
 * `VouchersListLayout` fields, and routes clicks on the select-all image to `onCheckedAll`. The
 * layout is its own lookup root, and `unbind` reverses the binding once.
 */
package com.evmetro.znj.mine.vouchers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;

public class VouchersListLayout_ViewBinding implements Unbinder {
  private VouchersListLayout target;

  private View selectAllClickView;

  public VouchersListLayout_ViewBinding(VouchersListLayout target) {
    // Passing the layout as both target and source searches its own children for the item IDs.
    this(target, target);
  }

  public VouchersListLayout_ViewBinding(final VouchersListLayout target, View source) {
    this.target = target;

    // The select-all control is bound as an `ImageView`, so the view with this ID must be an
    // `ImageView` or a subclass of it.
    View view = Utils.findRequiredView(source, R.id.item_select_coupon_select_all, "field 'mCheckBox' and method 'onCheckedAll'");
    target.mCheckBox = Utils.castView(view, R.id.item_select_coupon_select_all, "field 'mCheckBox'", ImageView.class);
    selectAllClickView = view;
    // Debouncing keeps a rapid double tap from calling `onCheckedAll` twice before the listener
    // re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckedAll();
      }
    });
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.item_vouchers_goods_name, "field 'mGoodsName'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.item_vouchers_end_time, "field 'mEndTime'", PlaceHolderTextView.class);
  }

  @Override
  public void unbind() {
    VouchersListLayout target = this.target;
    // A cleared `target` marks the binding as already undone; a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;
    target.mGoodsName = null;
    target.mEndTime = null;

    // The listener is removed before its reference is dropped, so the image no longer calls back
    // into the layout.
    selectAllClickView.setOnClickListener(null);
    selectAllClickView = null;
  }
}
