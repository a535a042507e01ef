/*
 * Binds HomeLiveHeadView's banner and four StripView fields by looking up required view IDs in a
 * source view, and clears them again in unbind.
 */
package com.evmetro.znj.zjfm.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.banner.ZjAdBanner;
import com.evmetro.znj.zjfm.view.StripView;

public class HomeLiveHeadView_ViewBinding implements Unbinder {
  private HomeLiveHeadView target;

  @UiThread
  public HomeLiveHeadView_ViewBinding(HomeLiveHeadView target) {
    // Uses the target itself as the source, so the views are looked up inside the header view.
    this(target, target);
  }

  @UiThread
  public HomeLiveHeadView_ViewBinding(HomeLiveHeadView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an ID is missing or the view has another type, and names
    // the field in the error message.
    target.bannerRadio = Utils.findRequiredViewAsType(source, R.id.banner_radio, "field 'bannerRadio'", ZjAdBanner.class);
    target.sv_mediaer = Utils.findRequiredViewAsType(source, R.id.sv_mediaer, "field 'sv_mediaer'", StripView.class);
    target.sv_live_future = Utils.findRequiredViewAsType(source, R.id.sv_live_future, "field 'sv_live_future'", StripView.class);
    target.sv_live_now = Utils.findRequiredViewAsType(source, R.id.sv_live_now, "field 'sv_live_now'", StripView.class);
    target.sv_video_review = Utils.findRequiredViewAsType(source, R.id.sv_video_review, "field 'sv_video_review'", StripView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLiveHeadView target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerRadio = null;
    target.sv_mediaer = null;
    target.sv_live_future = null;
    target.sv_live_now = null;
    target.sv_video_review = null;
  }
}
