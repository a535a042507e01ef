/*
 * Binds the toolbar, tab strip and pager of a CommentCenterActivity from a view tree into its
 * fields, and clears them again on unbind. The one-argument constructor uses the activity window's
 * decor view as that tree. Unbind may run only once.
 */
package com.evmetro.znj.mine.evaluation;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class CommentCenterActivity_ViewBinding implements Unbinder {
  private CommentCenterActivity target;

  /**
   * Every lookup below fails with an exception if its id is missing or has another view type, so
   * the activity's layout must already be set when this runs.
   */
  public CommentCenterActivity_ViewBinding(CommentCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentCenterActivity_ViewBinding(CommentCenterActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CommentCenterActivity target = this.target;
    // Target is set to null on the first unbind, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mPager = null;
  }
}
