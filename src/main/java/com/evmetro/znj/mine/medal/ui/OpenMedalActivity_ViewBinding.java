/*
 * Binds an OpenMedalActivity's view fields to views found by id under a root view, and sends
 * clicks on the pay view to target.doPay(). The constructor fills every field in one pass and
 * keeps both the target and the pay view. unbind() later uses those two references to null the
 * same fields and remove the listener. A binding can be released only once: a second unbind()
 * finds the target already cleared and throws.
 */
package com.evmetro.znj.mine.medal.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class OpenMedalActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind(); null means the binding has already been
   * released.
   */
  private OpenMedalActivity target;

  /**
   * Kept here because the pay view is not stored on the target, and unbind() still needs it to
   * remove the click listener.
   */
  private View payView;

  /**
   * Binds against the window's decor view, so lookups search the activity's whole window
   * hierarchy.
   */
  public OpenMedalActivity_ViewBinding(OpenMedalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listener below captures it.
   */
  public OpenMedalActivity_ViewBinding(final OpenMedalActivity target, View source) {
    this.target = target;

    // Butterknife's required lookups throw an exception naming the field when the id is absent
    // under source; the AsType variant also checks that the found view has the given class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mContainerDefault = Utils.findRequiredViewAsType(source, R.id.open_medal_default, "field 'mContainerDefault'", FrameLayout.class);
    target.mContainerSilver = Utils.findRequiredViewAsType(source, R.id.open_medal_silver, "field 'mContainerSilver'", FrameLayout.class);
    target.mContainerGold = Utils.findRequiredViewAsType(source, R.id.open_medal_gold, "field 'mContainerGold'", FrameLayout.class);
    target.mDefaultType = Utils.findRequiredViewAsType(source, R.id.open_medal_default_type, "field 'mDefaultType'", TextView.class);
    target.mDefaultPrice = Utils.findRequiredViewAsType(source, R.id.open_medal_default_price, "field 'mDefaultPrice'", TextView.class);
    target.mSilverType = Utils.findRequiredViewAsType(source, R.id.open_medal_silver_type, "field 'mSilverType'", TextView.class);
    target.mSilverPrice = Utils.findRequiredViewAsType(source, R.id.open_medal_silver_price, "field 'mSilverPrice'", TextView.class);
    target.mGoldType = Utils.findRequiredViewAsType(source, R.id.open_medal_gold_type, "field 'mGoldType'", TextView.class);
    target.mGoldPrice = Utils.findRequiredViewAsType(source, R.id.open_medal_gold_price, "field 'mGoldPrice'", TextView.class);
    // The mask views are bound as plain View with no type check, so any view class in the layout
    // fits them.
    target.mDefaultMask = Utils.findRequiredView(source, R.id.open_medal_default_mask, "field 'mDefaultMask'");
    target.mSilverMask = Utils.findRequiredView(source, R.id.open_medal_silver_mask, "field 'mSilverMask'");
    target.mGoldMask = Utils.findRequiredView(source, R.id.open_medal_gold_mask, "field 'mGoldMask'");
    target.condition = Utils.findRequiredViewAsType(source, R.id.medal_details_case_lt, "field 'condition'", TextView.class);
    target.conditionDetail = Utils.findRequiredViewAsType(source, R.id.medal_details_case_desc_lt, "field 'conditionDetail'", TextView.class);
    target.levelUp = Utils.findRequiredViewAsType(source, R.id.medal_details_case_rt, "field 'levelUp'", TextView.class);
    target.levelUpDetail = Utils.findRequiredViewAsType(source, R.id.medal_details_case_desc_rt, "field 'levelUpDetail'", TextView.class);
    target.limitDate = Utils.findRequiredViewAsType(source, R.id.medal_details_case_lb, "field 'limitDate'", TextView.class);
    target.limitDateDetail = Utils.findRequiredViewAsType(source, R.id.medal_details_case_desc_lb, "field 'limitDateDetail'", TextView.class);
    target.otherLimit = Utils.findRequiredViewAsType(source, R.id.medal_details_case_rb, "field 'otherLimit'", TextView.class);
    target.otherLimitDetail = Utils.findRequiredViewAsType(source, R.id.medal_details_case_desc_rb, "field 'otherLimitDetail'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.bianmin_huafei_chongzhi_sale, "field 'price'", TextView.class);
    target.mAvailableBalanceTv = Utils.findRequiredViewAsType(source, R.id.open_medal_balance, "field 'mAvailableBalanceTv'", TextView.class);
    // The description names the method instead of a field, so a missing id reports which click
    // handler could not be wired.
    View view = Utils.findRequiredView(source, R.id.my_medal_pay, "method 'doPay'");
    payView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // dispatching, so a fast double tap does not call doPay() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doPay();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before any views are touched, so a
    // repeated unbind() hits the guard instead of clearing the activity again.
    OpenMedalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the activity's references to views from the bound hierarchy.
    target.mToolbar = null;
    target.mContainerDefault = null;
    target.mContainerSilver = null;
    target.mContainerGold = null;
    target.mDefaultType = null;
    target.mDefaultPrice = null;
    target.mSilverType = null;
    target.mSilverPrice = null;
    target.mGoldType = null;
    target.mGoldPrice = null;
    target.mDefaultMask = null;
    target.mSilverMask = null;
    target.mGoldMask = null;
    target.condition = null;
    target.conditionDetail = null;
    target.levelUp = null;
    target.levelUpDetail = null;
    target.limitDate = null;
    target.limitDateDetail = null;
    target.otherLimit = null;
    target.otherLimitDetail = null;
    target.price = null;
    target.mAvailableBalanceTv = null;

    // Removing the listener drops the pay view's hold on the anonymous listener, and with it the
    // captured target.
    payView.setOnClickListener(null);
    payView = null;
  }
}
