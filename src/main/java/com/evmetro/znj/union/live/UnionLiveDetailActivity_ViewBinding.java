/*
 * Connects an UnionLiveDetailActivity's view fields and click handlers to the views in its layout,
 * and later releases them. The constructor finds each required view by resource id, casts it to
 * the field's type and assigns it. Four views also get click listeners that call activity methods,
 * and those views are kept here so unbind can remove the listeners. Call unbind only once, after
 * binding; a second call throws.
 */
package com.evmetro.znj.union.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnefen.media.ui.PlayerCallViewController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.banner.ZjAdBanner;

public class UnionLiveDetailActivity_ViewBinding implements Unbinder {
  private UnionLiveDetailActivity target;

  /**
   * Each of these four fields holds a clickable view so unbind can clear its listener without
   * looking it up again.
   */
  private View view7f090bf1;

  private View view7f090541;

  private View view7f090544;

  private View view7f090cfb;

  public UnionLiveDetailActivity_ViewBinding(UnionLiveDetailActivity target) {
    // Searches the window's decor view, so the activity's content must already be set; otherwise a
    // required view is missing and the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public UnionLiveDetailActivity_ViewBinding(final UnionLiveDetailActivity target, View source) {
    this.target = target;

    // One variable is reused for each clickable view, and its value is copied into that view's
    // field before the next lookup.
    View view;
    target.mPullRecyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_recycler_view, "field 'mPullRecyclerViewLayout'", PullToRefreshRecyclerView.class);
    // The description string appears only in the exception thrown when the id is absent or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_new_msg_arrvie, "field 'tvNewMsg' and method 'clickNewMsg'");
    target.tvNewMsg = Utils.castView(view, R.id.tv_new_msg_arrvie, "field 'tvNewMsg'", TextView.class);
    view7f090bf1 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so clickNewMsg does not run twice for a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNewMsg(p0);
      }
    });
    target.mController = Utils.findRequiredViewAsType(source, R.id.live_detail_player_controller, "field 'mController'", PlayerCallViewController.class);
    target.mNoLiveImg = Utils.findRequiredViewAsType(source, R.id.live_detail_no_live_image, "field 'mNoLiveImg'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.live_detail_no_live_back, "field 'liveDetailNoLiveBack' and method 'clickBack'");
    target.liveDetailNoLiveBack = Utils.castView(view, R.id.live_detail_no_live_back, "field 'liveDetailNoLiveBack'", ImageView.class);
    view7f090541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_detail_no_live_share, "field 'liveDetailNoLiveShare' and method 'clickShare'");
    target.liveDetailNoLiveShare = Utils.castView(view, R.id.live_detail_no_live_share, "field 'liveDetailNoLiveShare'", ImageView.class);
    view7f090544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
    target.mTvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'mTvLiveStatus'", TextView.class);
    target.mNoLiveContainer = Utils.findRequiredViewAsType(source, R.id.live_detail_no_live_container, "field 'mNoLiveContainer'", FrameLayout.class);
    target.mLiveChannelName = Utils.findRequiredViewAsType(source, R.id.live_detail_channel_name, "field 'mLiveChannelName'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", FrameLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'banner'", ZjAdBanner.class);
    view = Utils.findRequiredView(source, R.id.view_input_mask, "field 'viewInputMask' and method 'clicviewInputMask'");
    // Assigned without a cast because the field is declared as a plain View.
    target.viewInputMask = view;
    view7f090cfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicviewInputMask(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnionLiveDetailActivity target = this.target;
    // A null target means bindings were already cleared, so a second unbind fails fast instead of
    // acting on stale references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views in this layout.
    target.mPullRecyclerViewLayout = null;
    target.tvNewMsg = null;
    target.mController = null;
    target.mNoLiveImg = null;
    target.liveDetailNoLiveBack = null;
    target.liveDetailNoLiveShare = null;
    target.mTvLiveStatus = null;
    target.mNoLiveContainer = null;
    target.mLiveChannelName = null;
    target.layoutBottom = null;
    target.banner = null;
    target.viewInputMask = null;

    // The listeners are anonymous classes that capture the activity, so removing them ends the
    // views' hold on it.
    view7f090bf1.setOnClickListener(null);
    view7f090bf1 = null;
    view7f090541.setOnClickListener(null);
    view7f090541 = null;
    view7f090544.setOnClickListener(null);
    view7f090544 = null;
    view7f090cfb.setOnClickListener(null);
    view7f090cfb = null;
  }
}
