/*
 * Binds ZhiyoubaoFragment's explain layout, account layout and coupon code text view from a source
 * view by id. Each view is required and cast to its type, and no click listeners are attached.
 * unbind nulls those fields and drops the target, and a second call throws IllegalStateException.
 */
package com.evmetro.znj.mine.returngoods;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.returngoods.widget.RegoodsAccountLayout;
import com.evmetro.znj.mine.returngoods.widget.RegoodsExplainLayout;

public class ZhiyoubaoFragment_ViewBinding implements Unbinder {
  private ZhiyoubaoFragment target;

  public ZhiyoubaoFragment_ViewBinding(ZhiyoubaoFragment target, View source) {
    this.target = target;

    target.explainLayout = Utils.findRequiredViewAsType(source, R.id.explain_layout_ll, "field 'explainLayout'", RegoodsExplainLayout.class);
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.returngoods_account_container, "field 'accountLayout'", RegoodsAccountLayout.class);
    target.zhiyoubaoCouponTv = Utils.findRequiredViewAsType(source, R.id.tv_zhifubao_coupon_code, "field 'zhiyoubaoCouponTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ZhiyoubaoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the exception above.
    this.target = null;

    target.explainLayout = null;
    target.accountLayout = null;
    target.zhiyoubaoCouponTv = null;
  }
}
