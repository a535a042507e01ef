/*
 * Binds a PaySuccessAdapter.HeaderViewHolder to its item view. The constructor looks up five
 * required child views into the holder's fields. It also hooks the query-order and go-on buttons
 * to the holder's queryOrderDetail and goOn through debounced click listeners. unbind releases all
 * of these and may run only once per binding.
 */
package com.evmetro.znj.mine.order.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.znj.R;

public class PaySuccessAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private PaySuccessAdapter.HeaderViewHolder target;

  /**
   * Kept so unbind can detach the listener from the query-order button; view2131297151 does the
   * same for the go-on button.
   */
  private View view2131298367;

  private View view2131297151;

  public PaySuccessAdapter$HeaderViewHolder_ViewBinding(PaySuccessAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    View view;
    target.mBuyerPayAmount = Utils.findRequiredViewAsType(source, R.id.pay_success_buyer_pay_amount, "field 'mBuyerPayAmount'", BabushkaText.class);
    target.mRecipient = Utils.findRequiredViewAsType(source, R.id.pay_success_recipient, "field 'mRecipient'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.pay_success_phone, "field 'mPhone'", TextView.class);
    target.payStatusImg = Utils.findRequiredViewAsType(source, R.id.pay_status_bg_img, "field 'payStatusImg'", ImageView.class);
    target.mPayStatus = Utils.findRequiredViewAsType(source, R.id.pay_status, "field 'mPayStatus'", TextView.class);
    // findRequiredView throws if the id is absent, and the quoted text names the method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.query_order, "method 'queryOrderDetail'");
    view2131298367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryOrderDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_on, "method 'goOn'");
    view2131297151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOn();
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessAdapter.HeaderViewHolder target = this.target;
    // A second unbind call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBuyerPayAmount = null;
    target.mRecipient = null;
    target.mPhone = null;
    target.payStatusImg = null;
    target.mPayStatus = null;

    // Listeners are cleared before the references are dropped, so the views stop holding anonymous
    // listeners that capture target.
    view2131298367.setOnClickListener(null);
    view2131298367 = null;
    view2131297151.setOnClickListener(null);
    view2131297151 = null;
  }
}
