/*
 * Connects a HomeRadioHeadView's fields to the child views found under a source view, and gives
 * the more-headline view a click handler that calls the target's clickMoreHeadLine. The
 * constructor looks up each required view by id and casts it to the field's type. unbind undoes
 * this by nulling every bound field and removing the click listener. Each binding can be unbound
 * once: a second call finds the target already cleared and throws.
 */
package com.evmetro.znj.zjfm.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.banner.ZjAdBanner;
import com.evmetro.znj.zjfm.view.StripView;
import com.superluo.textbannerlibrary.TextBannerView;

public class HomeRadioHeadView_ViewBinding implements Unbinder {
  private HomeRadioHeadView target;

  private View viewTvMoreHeadLine;

  @UiThread
  public HomeRadioHeadView_ViewBinding(HomeRadioHeadView target) {
    // The target itself is the root that is searched, so every id must be inside the target's own
    // view hierarchy.
    this(target, target);
  }

  @UiThread
  public HomeRadioHeadView_ViewBinding(final HomeRadioHeadView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.svListen = Utils.findRequiredViewAsType(source, R.id.sv_listen, "field 'svListen'", StripView.class);
    target.svTopic = Utils.findRequiredViewAsType(source, R.id.sv_topic, "field 'svTopic'", StripView.class);
    target.svQualityContent = Utils.findRequiredViewAsType(source, R.id.sv_quality_content, "field 'svQualityContent'", StripView.class);
    target.svNewestActivity = Utils.findRequiredViewAsType(source, R.id.sv_newest_activity, "field 'svNewestActivity'", StripView.class);
    target.bannerRadio = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'bannerRadio'", ZjAdBanner.class);
    target.rvRecommentAnchor = Utils.findRequiredViewAsType(source, R.id.rv_recomment_anchor, "field 'rvRecommentAnchor'", RecyclerView.class);
    target.tvHeadLine = Utils.findRequiredViewAsType(source, R.id.tv_head_line, "field 'tvHeadLine'", TextBannerView.class);
    target.layout_recomment_anchor = Utils.findRequiredViewAsType(source, R.id.layout_recomment_anchor, "field 'layout_recomment_anchor'", LinearLayout.class);
    target.recommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'recommendTitle'", TextView.class);
    target.layout_bc_top = Utils.findRequiredViewAsType(source, R.id.layout_bc_top, "field 'layout_bc_top'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_more_head_line, "method 'clickMoreHeadLine'");
    // Kept so that unbind can remove the listener from this view later.
    viewTvMoreHeadLine = view;
    // A debouncing listener drops rapid repeat taps, so one burst of taps leads to a single
    // clickMoreHeadLine call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMoreHeadLine();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeRadioHeadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the check above.
    this.target = null;

    target.svListen = null;
    target.svTopic = null;
    target.svQualityContent = null;
    target.svNewestActivity = null;
    target.bannerRadio = null;
    target.rvRecommentAnchor = null;
    target.tvHeadLine = null;
    target.layout_recomment_anchor = null;
    target.recommendTitle = null;
    target.layout_bc_top = null;

    // Removing the listener drops the anonymous listener's reference to the target, so this view
    // no longer holds on to it.
    viewTvMoreHeadLine.setOnClickListener(null);
    viewTvMoreHeadLine = null;
  }
}
