/*
 * Binds view fields of an AudioProgrameActivity to views found by resource id under a source view,
 * and clears them again in unbind. The one-argument constructor searches the activity window's
 * decor view, so the activity's content must already be set. The two-argument constructor assigns
 * all ten fields. unbind can succeed only once per binding, since it clears the stored target.
 */
package com.evmetro.znj.union.choice.activity;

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

public class AudioProgrameActivity_ViewBinding implements Unbinder {
  private AudioProgrameActivity target;

  public AudioProgrameActivity_ViewBinding(AudioProgrameActivity target) {
    // Delegates with the window's decor view as the root, so lookups cover the whole window
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public AudioProgrameActivity_ViewBinding(AudioProgrameActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the given class; the quoted
    // field name is used in that error message.
    target.playNum = Utils.findRequiredViewAsType(source, R.id.tv_program_number, "field 'playNum'", TextView.class);
    target.mZjToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'mZjToolbar'", ZjToolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFrameLayout'", ContentFrameLayout.class);
    target.playControl = Utils.findRequiredViewAsType(source, R.id.layout_play_control, "field 'playControl'", ZjProgramPlayControl.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", FrameLayout.class);
    target.picIv = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'picIv'", SimpleDraweeView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'headView'", SimpleDraweeView.class);
    target.mTvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvCurTime'", TextView.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvTotalTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AudioProgrameActivity target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.playNum = null;
    target.mZjToolbar = null;
    target.mAppBarLayout = null;
    target.mFrameLayout = null;
    target.playControl = null;
    target.layoutBottom = null;
    target.picIv = null;
    target.headView = null;
    target.mTvCurTime = null;
    target.mTvTotalTime = null;
  }
}
