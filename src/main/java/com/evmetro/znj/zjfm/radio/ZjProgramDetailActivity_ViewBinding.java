/*
 * Finds twelve views in a program-detail activity's layout by resource id and stores each in a
 * field of that activity, then releases them all through the Butter Knife Unbinder contract. The
 * one-argument constructor searches the window's decor view and delegates to the two-argument one.
 * The unbind method clears the fields and can run only once per binding.
 */
package com.evmetro.znj.zjfm.radio;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.ContentFrameLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.radio.custom.ZjProgramPlayControl;
import com.evmetro.znj.zjfm.view.ZjToolbar;

public class ZjProgramDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which marks this binding as cleared.
   */
  private ZjProgramDetailActivity target;

  public ZjProgramDetailActivity_ViewBinding(ZjProgramDetailActivity target) {
    // The decor view is the search root, so the activity's content view must already be set before
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ZjProgramDetailActivity_ViewBinding(ZjProgramDetailActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class; the quoted text names
    // the field in the error thrown if the view is missing, so one absent id stops construction
    // and leaves later fields unset.
    target.mTvProgramState = Utils
        .findRequiredViewAsType(source, R.id.tv_program_state, "field 'mTvProgramState'",
            TextView.class);
    target.mTvProgramNumber = Utils
        .findRequiredViewAsType(source, R.id.tv_program_number, "field 'mTvProgramNumber'",
            TextView.class);
    // The current-time field takes the view with id tv_start_time, and the total-time field takes
    // tv_end_time.
    target.mTvCurTime = Utils
        .findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvCurTime'", TextView.class);
    target.mTvTotalTime = Utils
        .findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvTotalTime'", TextView.class);
    target.mZjToolbar = Utils
        .findRequiredViewAsType(source, R.id.tl_toolbar, "field 'mZjToolbar'", ZjToolbar.class);
    target.mAppBarLayout = Utils
        .findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mFrameLayout = Utils
        .findRequiredViewAsType(source, R.id.fl_content, "field 'mFrameLayout'",
            ContentFrameLayout.class);
    target.mTvFlower = Utils
        .findRequiredViewAsType(source, R.id.tv_send_flower, "field 'mTvFlower'", TextView.class);
    target.playControl = Utils
        .findRequiredViewAsType(source, R.id.layout_play_control, "field 'playControl'",
            ZjProgramPlayControl.class);
    target.ivPic = Utils
        .findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", SimpleDraweeView.class);
    target.headBg = Utils
        .findRequiredViewAsType(source, R.id.iv_head_bg, "field 'headBg'", SimpleDraweeView.class);
    target.layoutBottom = Utils
        .findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'",
            FrameLayout.class);
  }

  @Override
  public void unbind() {
    ZjProgramDetailActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields read after unbinding are null, so code using them after this point needs its own
    // guard.
    target.mTvProgramState = null;
    target.mTvProgramNumber = null;
    target.mTvCurTime = null;
    target.mTvTotalTime = null;
    target.mZjToolbar = null;
    target.mAppBarLayout = null;
    target.mFrameLayout = null;
    target.mTvFlower = null;
    target.playControl = null;
    target.ivPic = null;
    target.headBg = null;
    target.layoutBottom = null;
  }
}
