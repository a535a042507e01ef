/*
 * Binds the video player view and the toolbar of VideoProgrameActivity to its fields and clears
 * them again on unbind. The parent binding handles the views that belong to the base refresh
 * activity.
 */
package com.evmetro.znj.union.choice.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity_ViewBinding;
import com.evmetro.znj.zjfm.view.ZjToolbar;

public class VideoProgrameActivity_ViewBinding extends BaseZJRefreshActivity_ViewBinding {
  private VideoProgrameActivity target;

  @UiThread
  public VideoProgrameActivity_ViewBinding(VideoProgrameActivity target) {
    // Without an explicit root, the lookup runs over the window's decor view, which holds the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoProgrameActivity_ViewBinding(VideoProgrameActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'ijkVideoView'", IjkVideoView.class);
    target.zjToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'zjToolbar'", ZjToolbar.class);
  }

  @Override
  public void unbind() {
    VideoProgrameActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ijkVideoView = null;
    target.zjToolbar = null;

    super.unbind();
  }
}
