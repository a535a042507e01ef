/*
 * Fills ZjChannelActivity's view fields by looking up each id in a source view, and clears them
 * again in unbind. The one-argument constructor uses the activity window's decor view as the
 * source. Each required lookup fails with an exception when its view is absent, and the typed
 * lookups also fail when the view has another type.
 */
package com.evmetro.znj.zjfm.radio;

import android.support.constraint.Group;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.view.PagerSlidingTabStrip;

public class ZjChannelActivity_ViewBinding implements Unbinder {
  private ZjChannelActivity target;

  public ZjChannelActivity_ViewBinding(ZjChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZjChannelActivity_ViewBinding(ZjChannelActivity target, View source) {
    this.target = target;

    target.mSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.all_fm_tabs, "field 'mSlidingTabStrip'", PagerSlidingTabStrip.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.all_fm_pager, "field 'mPager'", ViewPager.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mDownShow = Utils.findRequiredViewAsType(source, R.id.group_id, "field 'mDownShow'", Group.class);
    target.mRvChangeRadio = Utils.findRequiredViewAsType(source, R.id.rv_change_radio, "field 'mRvChangeRadio'", RecyclerView.class);
    // mViewShowBg is a plain View, so the lookup needs no type check.
    target.mViewShowBg = Utils.findRequiredView(source, R.id.v_down_show_bg, "field 'mViewShowBg'");
  }

  @Override
  public void unbind() {
    ZjChannelActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabStrip = null;
    target.mPager = null;
    target.mIvArrow = null;
    target.mDownShow = null;
    target.mRvChangeRadio = null;
    target.mViewShowBg = null;
  }
}
