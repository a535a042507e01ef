/*
 * Finds the tab layout and the pager by id and assigns them to the activity's bound fields;
 * findRequiredViewAsType fails if either view is missing or has another type. unbind clears those
 * fields and throws on a second call.
 */
package com.evmetro.znj.zjfm.live;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.main.widget.ViewPagerLimitSlide;

public class ZjLiveAllActivity_ViewBinding implements Unbinder {
  private ZjLiveAllActivity target;

  public ZjLiveAllActivity_ViewBinding(ZjLiveAllActivity target) {
    // Uses the window's decor view as the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ZjLiveAllActivity_ViewBinding(ZjLiveAllActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPagerLimitSlide.class);
  }

  @Override
  public void unbind() {
    ZjLiveAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
