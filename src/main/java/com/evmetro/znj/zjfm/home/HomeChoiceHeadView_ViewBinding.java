/*
 * Links HomeChoiceHeadView's fields to views found by resource id under a source view, and clears
 * them again on unbind. The constructor looks up every id with the required-view lookups, typing
 * the strips as StripView and the banner as ZjAdBanner. It also routes clicks on btn_change to the
 * view's change method. unbind nulls the same fields and removes that click listener, and it may
 * run only once.
 */
package com.evmetro.znj.zjfm.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.banner.ZjAdBanner;
import com.evmetro.znj.zjfm.view.StripView;

public class HomeChoiceHeadView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it to detect a second call.
   */
  private HomeChoiceHeadView target;

  /**
   * Kept apart from target.changeView so that unbind can still remove the click listener after
   * that field is nulled.
   */
  private View btnChangeView;

  @UiThread
  public HomeChoiceHeadView_ViewBinding(HomeChoiceHeadView target) {
    // Uses the target itself as the root to search for the bound ids.
    this(target, target);
  }

  @UiThread
  public HomeChoiceHeadView_ViewBinding(final HomeChoiceHeadView target, View source) {
    this.target = target;

    target.sv_choice_hot = Utils.findRequiredViewAsType(source, R.id.sv_choice_hot, "field 'sv_choice_hot'", StripView.class);
    target.sv_choice_audio = Utils.findRequiredViewAsType(source, R.id.sv_choice_audio, "field 'sv_choice_audio'", StripView.class);
    target.sv_choice_video = Utils.findRequiredViewAsType(source, R.id.sv_choice_video, "field 'sv_choice_video'", StripView.class);
    View view;
    // The description names both the field and the method, so a missing btn_change is reported for
    // both uses.
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'changeView' and method 'change'");
    target.changeView = view;
    btnChangeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so fast taps on the change button start
    // fewer hot-list requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change();
      }
    });
    target.sv_choice_audio_rank = Utils.findRequiredViewAsType(source, R.id.sv_choice_audio_rank, "field 'sv_choice_audio_rank'", StripView.class);
    target.sv_choice_video_rank = Utils.findRequiredViewAsType(source, R.id.sv_choice_video_rank, "field 'sv_choice_video_rank'", StripView.class);
    target.sv_choice_latest_audio = Utils.findRequiredViewAsType(source, R.id.sv_choice_latest_audio, "field 'sv_choice_latest_audio'", StripView.class);
    target.sv_choice_latest_video = Utils.findRequiredViewAsType(source, R.id.sv_choice_latest_video, "field 'sv_choice_latest_video'", StripView.class);
    target.bannerRadio = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'bannerRadio'", ZjAdBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeChoiceHeadView target = this.target;
    // A second unbind throws instead of running again on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_choice_hot = null;
    target.sv_choice_audio = null;
    target.sv_choice_video = null;
    target.changeView = null;
    target.sv_choice_audio_rank = null;
    target.sv_choice_video_rank = null;
    target.sv_choice_latest_audio = null;
    target.sv_choice_latest_video = null;
    target.bannerRadio = null;

    // Removing the listener drops its reference to target, so the button no longer reaches the
    // unbound view through this handler.
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
  }
}
