/*
 * Looks up the pay screen's views under a root view, stores them in the activity's fields, and
 * routes taps on the pay button to the activity's pay method; unbind reverses both. The
 * one-argument constructor takes the window's decor view as that root. Each lookup fails with the
 * quoted field description if the id is missing or the view has another type. The binding keeps
 * its target until unbind, which may run only once.
 */
package com.evmetro.znj.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.pay.RecipientLayout;
import com.evmetro.znj.login.widget.ClearEditText;

public class AuctionPayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a second call.
   */
  private AuctionPayActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view after the activity's fields
   * are cleared.
   */
  private View btnPayView;

  @UiThread
  public AuctionPayActivity_ViewBinding(AuctionPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionPayActivity_ViewBinding(final AuctionPayActivity target, View source) {
    this.target = target;

    View view;
    target.mTool = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTool'", ToolbarActionbar.class);
    target.mRecipientLayout = Utils.findRequiredViewAsType(source, R.id.confirm_order_recipient_layout, "field 'mRecipientLayout'", RecipientLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_auction_name, "field 'tvName'", TextView.class);
    target.offerPrice = Utils.findRequiredViewAsType(source, R.id.tv_auction_price, "field 'offerPrice'", MoneyTextView.class);
    target.relFee = Utils.findRequiredViewAsType(source, R.id.rel_fee, "field 'relFee'", RelativeLayout.class);
    target.freePrice = Utils.findRequiredViewAsType(source, R.id.tv_auction_free, "field 'freePrice'", MoneyTextView.class);
    // Bound as a plain View, so no type check is made for this container.
    target.remarkContainer = Utils.findRequiredView(source, R.id.remark, "field 'remarkContainer'");
    target.relNum = Utils.findRequiredViewAsType(source, R.id.rel_num, "field 'relNum'", RelativeLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_auction_num, "field 'tvNum'", TextView.class);
    target.availableMoney = Utils.findRequiredViewAsType(source, R.id.tv_available_money, "field 'availableMoney'", TextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.auction_pay_money, "field 'payMoney'", MoneyTextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_auction_remark, "field 'etRemark'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'pay'");
    btnPayView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a quick double tap calls pay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionPayActivity target = this.target;
    // Clearing target before the fields makes any later unbind throw here instead of writing to
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTool = null;
    target.mRecipientLayout = null;
    target.tvName = null;
    target.offerPrice = null;
    target.relFee = null;
    target.freePrice = null;
    target.remarkContainer = null;
    target.relNum = null;
    target.tvNum = null;
    target.availableMoney = null;
    target.payMoney = null;
    target.etRemark = null;

    // Removing the listener drops the button's reference to the anonymous class, which captures
    // target.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
