/*
 * Wires a ZjRadioTopPlayer's fields to the views found under a source view: a seek bar, play,
 * previous and next image buttons, and start and total time text views. The three buttons share
 * the target's onViewClicked(View) handler, each through its own debouncing listener. Each button
 * is also kept in a field here so unbind can detach its listener later. unbind may run only once;
 * it nulls the target's view fields and then removes the listeners.
 */
package com.evmetro.znj.zjfm.radio.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.view.MySeekbar;

public class ZjRadioTopPlayer_ViewBinding implements Unbinder {
  private ZjRadioTopPlayer target;

  private View view2131297475;

  private View view2131297482;

  private View view2131297469;

  public ZjRadioTopPlayer_ViewBinding(ZjRadioTopPlayer target) {
    // The target is passed as the root view to search, so the player's own child views are looked
    // up.
    this(target, target);
  }

  public ZjRadioTopPlayer_ViewBinding(final ZjRadioTopPlayer target, View source) {
    this.target = target;

    View view;
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", MySeekbar.class);
    // If the id is absent, findRequiredView throws, and the message names this field and method.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    view2131297475 = view;
    // The debouncing listener ignores clicks that come right after an earlier one. Passing p0 lets
    // the single handler tell the three buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onViewClicked'");
    target.ivPrevious = Utils.castView(view, R.id.iv_previous, "field 'ivPrevious'", ImageView.class);
    view2131297482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    view2131297469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvTotalTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ZjRadioTopPlayer target = this.target;
    // target is nulled just below, so a second unbind call fails here instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbProgress = null;
    target.ivPlay = null;
    target.ivPrevious = null;
    target.ivNext = null;
    target.tvStartTime = null;
    target.tvTotalTime = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which keep a
    // reference to the player.
    view2131297475.setOnClickListener(null);
    view2131297475 = null;
    view2131297482.setOnClickListener(null);
    view2131297482 = null;
    view2131297469.setOnClickListener(null);
    view2131297469 = null;
  }
}
