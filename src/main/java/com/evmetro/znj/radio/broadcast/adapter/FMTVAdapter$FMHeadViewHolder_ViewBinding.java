/*
 * Binds the FM header view holder's fields to views in a given layout. The constructor finds each
 * view by its resource id inside the source view, checks it against the expected widget class, and
 * assigns it to the matching field on the holder. unbind() clears those same fields. unbind()
 * works once per binding, and a second call throws.
 */
package com.evmetro.znj.radio.broadcast.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;

public class FMTVAdapter$FMHeadViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled in. It is non-null until unbind() runs and null
   * afterwards, which is how repeat unbinding is detected.
   */
  private FMTVAdapter.FMHeadViewHolder target;

  public FMTVAdapter$FMHeadViewHolder_ViewBinding(FMTVAdapter.FMHeadViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.fm_header_banner, "field 'mAdContainer'", AdBanner.class);
    target.llCarefull = Utils.findRequiredViewAsType(source, R.id.ll_carefull, "field 'llCarefull'", LinearLayout.class);
    target.choiceTv = Utils.findRequiredViewAsType(source, R.id.tv_choice, "field 'choiceTv'", TextView.class);
    // This uses the untyped lookup, so any View subclass is accepted for this field.
    target.viewCarefullyBg = Utils.findRequiredView(source, R.id.view_carefully_bg, "field 'viewCarefullyBg'");
    target.rlLivingParent = Utils.findRequiredViewAsType(source, R.id.rl_living_parent, "field 'rlLivingParent'", RelativeLayout.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_live_tv_parent, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.liveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_tv, "field 'liveTitle'", TextView.class);
    target.mTvMoreHotinteract = Utils.findRequiredViewAsType(source, R.id.tv_more_back_hotinteract, "field 'mTvMoreHotinteract'", TextView.class);
    target.mPullCarefullyContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_carefully_content_refresh, "field 'mPullCarefullyContentRecyclerView'", PullToRefreshRecyclerView.class);
    target.mPullLiveTvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_live_tv, "field 'mPullLiveTvRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    FMTVAdapter.FMHeadViewHolder target = this.target;
    // The field is read into a local before it is nulled, so the holder can still be cleared below
    // while a second unbind() call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the views, matching one-for-one the
    // assignments made in the constructor.
    target.mAdContainer = null;
    target.llCarefull = null;
    target.choiceTv = null;
    target.viewCarefullyBg = null;
    target.rlLivingParent = null;
    target.mConstraintLayout = null;
    target.liveTitle = null;
    target.mTvMoreHotinteract = null;
    target.mPullCarefullyContentRecyclerView = null;
    target.mPullLiveTvRecyclerView = null;
  }
}
