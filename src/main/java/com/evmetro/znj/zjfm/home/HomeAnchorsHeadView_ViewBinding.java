/*
 * Binds HomeAnchorsHeadView's eight annotated fields to its child views and clears them again in
 * unbind. The single-argument constructor passes the view itself as both target and search root.
 * No click listeners are set here, because the header sets its own in initView.
 */
package com.evmetro.znj.zjfm.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.banner.ZjAdBanner;
import com.evmetro.znj.zjfm.view.RecAnchorPager;
import com.evmetro.znj.zjfm.view.StripView;

public class HomeAnchorsHeadView_ViewBinding implements Unbinder {
  private HomeAnchorsHeadView target;

  @UiThread
  public HomeAnchorsHeadView_ViewBinding(HomeAnchorsHeadView target) {
    this(target, target);
  }

  @UiThread
  public HomeAnchorsHeadView_ViewBinding(HomeAnchorsHeadView target, View source) {
    this.target = target;

    // Each lookup searches by id under source and fails if the view is missing or is of another
    // type.
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'bannerAd'", ZjAdBanner.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.rec_anchor_pager, "field 'pager'", RecAnchorPager.class);
    target.svRecGoods = Utils.findRequiredViewAsType(source, R.id.sv_rec_goods, "field 'svRecGoods'", StripView.class);
    // layout_anchor_rank is kept as a plain View, so no cast is made.
    target.layout_anchor_rank = Utils.findRequiredView(source, R.id.layout_anchor_rank, "field 'layout_anchor_rank'");
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.rvRanks = Utils.findRequiredViewAsType(source, R.id.rv_ranks, "field 'rvRanks'", RecyclerView.class);
    target.postLayout = Utils.findRequiredViewAsType(source, R.id.fl_anchor_dynamic, "field 'postLayout'", FrameLayout.class);
    target.rcmdRank = Utils.findRequiredViewAsType(source, R.id.tv_anchor_rcmd, "field 'rcmdRank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAnchorsHeadView target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerAd = null;
    target.pager = null;
    target.svRecGoods = null;
    target.layout_anchor_rank = null;
    target.tvRank = null;
    target.rvRanks = null;
    target.postLayout = null;
    target.rcmdRank = null;
  }
}
