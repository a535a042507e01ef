/*
 * Binds GbAllFmListActivity's view fields to layout ids with ButterKnife and routes clicks on both
 * arrow icons to onViewClicked. Missing or mistyped views fail at bind time. unbind clears the
 * fields and removes the two click listeners, and it may run only once.
 */
package com.evmetro.znj.broadcast.radio;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.radio.widget.PagerSlidingTabStrip;
import com.evmetro.znj.common.error.ErrorView;
import com.evmetro.znj.radio.shortvideo.widget.FmNavTopBar;

public class GbAllFmListActivity_ViewBinding implements Unbinder {
  private GbAllFmListActivity target;

  /**
   * Both clickable views are kept here so that unbind can remove their listeners.
   */
  private View view2131297485;

  private View view2131297486;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public GbAllFmListActivity_ViewBinding(GbAllFmListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GbAllFmListActivity_ViewBinding(final GbAllFmListActivity target, View source) {
    this.target = target;

    View view;
    // The Utils.findRequired* helpers throw, naming the field in the message, when an id is absent
    // or its view has the wrong type.
    target.mSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.all_fm_tabs, "field 'mSlidingTabStrip'", PagerSlidingTabStrip.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.all_fm_pager, "field 'mPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_pull_down, "field 'mIvPullDown' and method 'onViewClicked'");
    target.mIvPullDown = Utils.castView(view, R.id.iv_pull_down, "field 'mIvPullDown'", ImageView.class);
    view2131297485 = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pull_up, "field 'mIvPullUp' and method 'onViewClicked'");
    target.mIvPullUp = Utils.castView(view, R.id.iv_pull_up, "field 'mIvPullUp'", ImageView.class);
    view2131297486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlShowPullDown = Utils.findRequiredViewAsType(source, R.id.ll_show_pull_down, "field 'mLlShowPullDown'", LinearLayout.class);
    target.mLlShowPullUp = Utils.findRequiredViewAsType(source, R.id.ll_show_pull_up, "field 'mLlShowPullUp'", LinearLayout.class);
    // This is the activity layout's bg_view, which anchors the popup; showUp looks up a separate
    // bg_view inside the popup layout.
    target.mBgView = Utils.findRequiredView(source, R.id.bg_view, "field 'mBgView'");
    target.mFmNavTopBar = Utils.findRequiredViewAsType(source, R.id.fm_nav_top_bar, "field 'mFmNavTopBar'", FmNavTopBar.class);
    target.mLayoutNormal = Utils.findRequiredViewAsType(source, R.id.layout_normal, "field 'mLayoutNormal'", LinearLayout.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
  }

  @Override
  public void unbind() {
    GbAllFmListActivity target = this.target;
    // A second call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.mSlidingTabStrip = null;
    target.mPager = null;
    target.mIvPullDown = null;
    target.mIvPullUp = null;
    target.mLlShowPullDown = null;
    target.mLlShowPullUp = null;
    target.mBgView = null;
    target.mFmNavTopBar = null;
    target.mLayoutNormal = null;
    target.mErrorView = null;

    // The listeners capture the activity, so they are removed before the views are released.
    view2131297485.setOnClickListener(null);
    view2131297485 = null;
    view2131297486.setOnClickListener(null);
    view2131297486 = null;
  }
}
