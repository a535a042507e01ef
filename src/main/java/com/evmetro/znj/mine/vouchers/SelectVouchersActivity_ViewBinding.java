/*
 * Binds the voucher selection screen's toolbar, voucher list and QR-code button into the
 * activity's fields, and routes button clicks to `onCreateQrCode`. The lookups start from the
 * window's decor view, and `unbind` clears everything once, throwing if called again.
 */
package com.evmetro.znj.mine.vouchers;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class SelectVouchersActivity_ViewBinding implements Unbinder {
  private SelectVouchersActivity target;

  private View generateQrCodeClickView;

  public SelectVouchersActivity_ViewBinding(SelectVouchersActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public SelectVouchersActivity_ViewBinding(final SelectVouchersActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    // The view with this ID must be a `VouchersListLayout` (or a subclass), otherwise the typed
    // lookup throws instead of assigning.
    target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.select_vouchers_flexbox_layout, "field 'mFlexboxLayout'", VouchersListLayout.class);
    // One lookup serves both the `mBtnQrCode` field and the click listener, so the two always
    // refer to the same button.
    View view = Utils.findRequiredView(source, R.id.select_vouchers_generate_qrcode, "field 'mBtnQrCode' and method 'onCreateQrCode'");
    target.mBtnQrCode = Utils.castView(view, R.id.select_vouchers_generate_qrcode, "field 'mBtnQrCode'", Button.class);
    generateQrCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreateQrCode();
      }
    });
  }

  @Override
  public void unbind() {
    SelectVouchersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mFlexboxLayout = null;
    target.mBtnQrCode = null;

    // Detaching the listener releases its captured reference to the activity.
    generateQrCodeClickView.setOnClickListener(null);
    generateQrCodeClickView = null;
  }
}
