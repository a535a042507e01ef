/*
 * Binds the supplier views of a MerchantLayout to its fields and clears them again on unbind. Each
 * lookup uses findRequiredViewAsType, which fails if the id is missing or the view has another
 * type, and the field-name string labels that failure. unbind may run only once: it nulls the
 * stored target first, so a second call throws IllegalStateException.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MerchantLayout_ViewBinding implements Unbinder {
  private MerchantLayout target;

  public MerchantLayout_ViewBinding(MerchantLayout target) {
    // Uses the layout itself as the root searched for the views.
    this(target, target);
  }

  public MerchantLayout_ViewBinding(MerchantLayout target, View source) {
    this.target = target;

    target.mSupplierLogo = Utils.findRequiredViewAsType(source, R.id.product_detail_supplier_logo, "field 'mSupplierLogo'", SimpleDraweeView.class);
    target.mSupplierName = Utils.findRequiredViewAsType(source, R.id.product_detail_supplier_name, "field 'mSupplierName'", TextView.class);
    target.mSupplierPhone = Utils.findRequiredViewAsType(source, R.id.product_detail_supplier_phone, "field 'mSupplierPhone'", DividerTextImageView.class);
    target.mSupplierAddress = Utils.findRequiredViewAsType(source, R.id.product_detail_supplier_address, "field 'mSupplierAddress'", DividerTextImageView.class);
    target.mConnectSupplier = Utils.findRequiredViewAsType(source, R.id.product_detail_connect_supplier, "field 'mConnectSupplier'", TextImageView.class);
  }

  @Override
  public void unbind() {
    MerchantLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSupplierLogo = null;
    target.mSupplierName = null;
    target.mSupplierPhone = null;
    target.mSupplierAddress = null;
    target.mConnectSupplier = null;
  }
}
