/*
 * Binds a ZjProgramPlayControl's seek bar, text views and image buttons to its fields, sends
 * clicks on five of them to the target's onViewClicked, and undoes all of this in unbind. The
 * constructor looks up each view by resource id in the source view and stores each clickable one
 * in its own field, so unbind can later detach its listener. unbind may run only once per binding;
 * a second call throws.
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

public class ZjProgramPlayControl_ViewBinding implements Unbinder {
  private ZjProgramPlayControl target;

  private View view2131299342;

  private View view2131299191;

  private View view2131297475;

  private View view2131297482;

  private View view2131297469;

  public ZjProgramPlayControl_ViewBinding(ZjProgramPlayControl target) {
    // Uses the target itself as the view tree to search, which compiles only because
    // ZjProgramPlayControl is a View.
    this(target, target);
  }

  public ZjProgramPlayControl_ViewBinding(final ZjProgramPlayControl target, View source) {
    this.target = target;

    View view;
    // The seek bar gets no click listener, so no view field is kept for it.
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", MySeekbar.class);
    // findRequiredView throws if the id is absent, and castView throws if the view has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.tv_play_list, "field 'tvPlayList' and method 'onViewClicked'");
    target.tvPlayList = Utils.castView(view, R.id.tv_play_list, "field 'tvPlayList'", TextView.class);
    view2131299342 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views share one handler, so the target must tell them apart by the view passed
        // in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view2131299191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    view2131297475 = view;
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
  }

  @Override
  public void unbind() {
    ZjProgramPlayControl target = this.target;
    // A null target marks bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbProgress = null;
    target.tvPlayList = null;
    target.tvCollect = null;
    target.ivPlay = null;
    target.ivPrevious = null;
    target.ivNext = null;

    // Removing the listener frees the view's reference to the target, which each anonymous
    // listener captures.
    view2131299342.setOnClickListener(null);
    view2131299342 = null;
    view2131299191.setOnClickListener(null);
    view2131299191 = null;
    view2131297475.setOnClickListener(null);
    view2131297475 = null;
    view2131297482.setOnClickListener(null);
    view2131297482 = null;
    view2131297469.setOnClickListener(null);
    view2131297469 = null;
  }
}
