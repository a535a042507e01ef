/*
 * Connects PaySuccessQRCodeActivity's view fields and click handlers to views in its layout, and
 * later undoes that link. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it to the activity. The go_on view is both a field and the trigger for
 * backHome, while query_order only triggers queryOrder. The two clickable views are kept so that
 * unbind can detach their listeners and clear every field.
 */
package com.evmetro.znj.mine.order.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class PaySuccessQRCodeActivity_ViewBinding implements Unbinder {
  private PaySuccessQRCodeActivity target;

  private View view2131297151;

  private View view2131298367;

  /**
   * When no source is given, views are searched in the activity window's decor view, so the layout
   * must already be set.
   */
  public PaySuccessQRCodeActivity_ViewBinding(PaySuccessQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessQRCodeActivity_ViewBinding(final PaySuccessQRCodeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here at binding time, not later as a null field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.topQrcode = Utils.findRequiredViewAsType(source, R.id.layput_qrcode_top, "field 'topQrcode'", LinearLayout.class);
    target.shopLogo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shopLogo'", SimpleDraweeView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.payAmount = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'payAmount'", MoneyTextView.class);
    target.qrPayLayout = Utils.findRequiredViewAsType(source, R.id.layout_qrcode, "field 'qrPayLayout'", LinearLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.order_detail_phone, "field 'phone'", TextView.class);
    target.payCate = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_cate, "field 'payCate'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_time, "field 'payTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_on, "field 'goon' and method 'backHome'");
    target.goon = Utils.castView(view, R.id.go_on, "field 'goon'", AwesomeTextView.class);
    view2131297151 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so one double tap does not run backHome twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.query_order, "method 'queryOrder'");
    view2131298367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryOrder();
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessQRCodeActivity target = this.target;
    // A second unbind is rejected, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.topQrcode = null;
    target.shopLogo = null;
    target.shopName = null;
    target.payAmount = null;
    target.qrPayLayout = null;
    target.phone = null;
    target.payCate = null;
    target.payTime = null;
    target.goon = null;

    // The listeners are removed so that these views no longer reference the activity after
    // unbinding.
    view2131297151.setOnClickListener(null);
    view2131297151 = null;
    view2131298367.setOnClickListener(null);
    view2131298367 = null;
  }
}
