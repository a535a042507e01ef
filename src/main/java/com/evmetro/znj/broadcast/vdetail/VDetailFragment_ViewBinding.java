/*
 * Binds views from a fragment's layout to its fields and connects click listeners to its handler
 * methods, then undoes all of it on unbind. The constructor first lets the superclass bind its own
 * views, then looks up each required view by id through Butter Knife's Utils, which throws if a
 * required view is missing or has the wrong type. Views that receive listeners are also kept in
 * private fields so unbind can detach them. unbind may run only once; it clears the target's
 * fields, removes the listeners, then hands off to the superclass.
 */
package com.evmetro.znj.broadcast.vdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnefen.media.ui.PlayerCallViewController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.error.ErrorView;

public class VDetailFragment_ViewBinding extends MessageFragment_ViewBinding {
  /**
   * Held until unbind; a null value marks bindings that were already cleared.
   */
  private VDetailFragment target;

  /**
   * These four hold the views that received click listeners, so unbind can detach them without
   * looking them up again.
   */
  private View tvNewMsgView;
  private View viewInputMaskView;
  private View noLiveBackView;
  private View noLiveShareView;

  public VDetailFragment_ViewBinding(final VDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mController = Utils.findRequiredViewAsType(source, R.id.live_detail_player_controller, "field 'mController'", PlayerCallViewController.class);
    target.mNoLiveContainer = Utils.findRequiredViewAsType(source, R.id.live_detail_no_live_container, "field 'mNoLiveContainer'", FrameLayout.class);
    target.mTvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'mTvLiveStatus'", TextView.class);
    target.mLiveChannelName = Utils.findRequiredViewAsType(source, R.id.live_detail_channel_name, "field 'mLiveChannelName'", TextView.class);
    target.mNoLiveImg = Utils.findRequiredViewAsType(source, R.id.live_detail_no_live_image, "field 'mNoLiveImg'", SimpleDraweeView.class);
    target.mPullRecyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.live_detail_pull_refresh_layout, "field 'mPullRecyclerViewLayout'", PullToRefreshRecyclerView.class);
    View view;
    // The view is fetched untyped and then cast, because it serves both a field and a click
    // handler; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_new_msg_arrvie, "field 'tvNewMsg' and method 'clickNewMsg'");
    target.tvNewMsg = Utils.castView(view, R.id.tv_new_msg_arrvie, "field 'tvNewMsg'", TextView.class);
    tvNewMsgView = view;
    // Butter Knife's debouncing listener ignores a click that arrives while an earlier one is
    // still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNewMsg();
      }
    });
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutEmpty'", ErrorView.class);
    view = Utils.findRequiredView(source, R.id.view_input_mask, "field 'viewInputMask' and method 'clicviewInputMask'");
    // Stored as a plain View, so no cast is needed.
    target.viewInputMask = view;
    viewInputMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicviewInputMask(p0);
      }
    });
    // This view is bound only to a method, not a field, so it is kept solely here.
    view = Utils.findRequiredView(source, R.id.live_detail_no_live_back, "method 'clickBack'");
    noLiveBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_detail_no_live_share, "method 'clickShare'");
    noLiveShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VDetailFragment target = this.target;
    // A second call fails here instead of reaching the already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mController = null;
    target.mNoLiveContainer = null;
    target.mTvLiveStatus = null;
    target.mLiveChannelName = null;
    target.mNoLiveImg = null;
    target.mPullRecyclerViewLayout = null;
    target.tvNewMsg = null;
    target.mLayoutEmpty = null;
    target.viewInputMask = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the target.
    tvNewMsgView.setOnClickListener(null);
    tvNewMsgView = null;
    viewInputMaskView.setOnClickListener(null);
    viewInputMaskView = null;
    noLiveBackView.setOnClickListener(null);
    noLiveBackView = null;
    noLiveShareView.setOnClickListener(null);
    noLiveShareView = null;

    // The superclass clears its own bindings last.
    super.unbind();
  }
}
