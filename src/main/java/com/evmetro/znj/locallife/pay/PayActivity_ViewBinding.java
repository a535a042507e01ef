/*
 * Binds ten views of PayActivity's layout to its fields by id and clears them again on unbind. The
 * one-argument constructor searches under the activity window's decor view, and the two-argument
 * one searches any given root. Each lookup requires the view to exist with the stated type, and
 * the field name in the message shows which binding failed.
 */
package com.evmetro.znj.locallife.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.recharge.PayCategoryLayout;
import com.lorverio.lib.keyboard.NumberKeyboardView;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled on unbind, so it shows whether the bindings are still live.
   */
  private PayActivity target;

  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mScrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'mScrollContainer'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mRecipientLayout = Utils.findRequiredViewAsType(source, R.id.layout_recipient, "field 'mRecipientLayout'", RecipientLayout.class);
    // The order content lives in big_order, a CombinationOrderLayout bound as mBigOrderLayout.
    target.mBigOrderLayout = Utils.findRequiredViewAsType(source, R.id.big_order, "field 'mBigOrderLayout'", CombinationOrderLayout.class);
    target.mSummaryAmountContainer = Utils.findRequiredViewAsType(source, R.id.confirm_order_sal_summary_amount, "field 'mSummaryAmountContainer'", SummaryAmountLayout.class);
    target.mPromotionLayout = Utils.findRequiredViewAsType(source, R.id.confirm_order_promotion, "field 'mPromotionLayout'", PromotionLayout.class);
    target.mOnlinePayOptions = Utils.findRequiredViewAsType(source, R.id.confirm_order_lal_online_pay_options, "field 'mOnlinePayOptions'", PayCategoryLayout.class);
    target.mSubmitLayout = Utils.findRequiredViewAsType(source, R.id.confirm_order_lal_submit, "field 'mSubmitLayout'", SubmitLayout.class);
    target.mKeyBoardView = Utils.findRequiredViewAsType(source, R.id.key_board_view, "field 'mKeyBoardView'", NumberKeyboardView.class);
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views so they are not used after
    // unbinding.
    target.mScrollView = null;
    target.mScrollContainer = null;
    target.mToolbar = null;
    target.mRecipientLayout = null;
    target.mBigOrderLayout = null;
    target.mSummaryAmountContainer = null;
    target.mPromotionLayout = null;
    target.mOnlinePayOptions = null;
    target.mSubmitLayout = null;
    target.mKeyBoardView = null;
  }
}
