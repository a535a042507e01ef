/*
 * Binds and clears the two child views of HomeTVHeadView by id: the ad banner and the strip view.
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

public class HomeTVHeadView_ViewBinding implements Unbinder {
  private HomeTVHeadView target;

  @UiThread
  public HomeTVHeadView_ViewBinding(HomeTVHeadView target) {
    // The head view is itself a View, so it serves as its own lookup root.
    this(target, target);
  }

  @UiThread
  public HomeTVHeadView_ViewBinding(HomeTVHeadView target, View source) {
    this.target = target;

    // Throws at bind time if the id is missing from the layout.
    target.bannerRadio = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'bannerRadio'", ZjAdBanner.class);
    target.sv_mediaer = Utils.findRequiredViewAsType(source, R.id.sv_mediaer, "field 'sv_mediaer'", StripView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTVHeadView target = this.target;
    // A second unbind is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerRadio = null;
    target.sv_mediaer = null;
  }
}
