/*
 * Binds a radio station screen's views to fields of the activity and sends a debounced click on
 * the collect text to clickCollect. The constructor finds each required view by id under the
 * source view and casts it to the field's type. unbind then clears the activity reference, every
 * bound field and the click listener. It may run only once per binding.
 */
package com.evmetro.znj.zjfm.radio;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.radio.custom.ZjRadioTopPlayer;
import com.evmetro.znj.zjfm.view.ExpandableTextView;
import com.evmetro.znj.zjfm.view.ZjToolbar;

public class ZjRadioStationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  private ZjRadioStationActivity target;

  /**
   * Kept separately so unbind can detach the click listener after the activity's field has been
   * nulled.
   */
  private View tvCollectView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups below will throw.
   */
  public ZjRadioStationActivity_ViewBinding(ZjRadioStationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZjRadioStationActivity_ViewBinding(final ZjRadioStationActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // description goes into that error message.
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_program_arrow, "field 'mIvArrow'", ImageView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mVp'", ViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mZjToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'mZjToolbar'", ZjToolbar.class);
    // Looked up once and reused both for the typed field and for the click listener.
    View view = Utils.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'clickCollect'");
    target.mTvCollect = Utils.castView(view, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    tvCollectView = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // clickCollect does not fire twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollect();
      }
    });
    target.tv_bc_name = Utils.findRequiredViewAsType(source, R.id.tv_bc_name, "field 'tv_bc_name'", TextView.class);
    target.tv_bc_desc = Utils.findRequiredViewAsType(source, R.id.tv_bc_desc, "field 'tv_bc_desc'", ExpandableTextView.class);
    target.tv_bc_anchor = Utils.findRequiredViewAsType(source, R.id.tv_bc_anchor, "field 'tv_bc_anchor'", TextView.class);
    target.rv_bc_anchor = Utils.findRequiredViewAsType(source, R.id.rv_bc_anchor, "field 'rv_bc_anchor'", RecyclerView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", SimpleDraweeView.class);
    target.iv_head_bg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'iv_head_bg'", SimpleDraweeView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", FrameLayout.class);
    target.radio_top_player = Utils.findRequiredViewAsType(source, R.id.radio_top_player, "field 'radio_top_player'", ZjRadioTopPlayer.class);
  }

  @Override
  public void unbind() {
    ZjRadioStationActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvArrow = null;
    target.mTab = null;
    target.mVp = null;
    target.mAppBarLayout = null;
    target.mZjToolbar = null;
    target.mTvCollect = null;
    target.tv_bc_name = null;
    target.tv_bc_desc = null;
    target.tv_bc_anchor = null;
    target.rv_bc_anchor = null;
    target.iv_head = null;
    target.iv_head_bg = null;
    target.layoutBottom = null;
    target.radio_top_player = null;

    // The anonymous listener captures the activity, so removing it stops the view from keeping the
    // activity reachable.
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
  }
}
