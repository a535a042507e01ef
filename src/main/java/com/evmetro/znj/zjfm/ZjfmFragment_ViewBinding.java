/*
 * Looks up six views by id inside the given root view, casts each one to its declared type and
 * stores it in a field of the fragment. unbind later sets those fields back to null. The
 * constructor needs the layout already inflated, or a required lookup fails. unbind works only
 * once.
 */
package com.evmetro.znj.zjfm;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;

public class ZjfmFragment_ViewBinding implements Unbinder {
  private ZjfmFragment target;

  public ZjfmFragment_ViewBinding(ZjfmFragment target, View source) {
    this.target = target;

    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.playingIv = Utils.findRequiredViewAsType(source, R.id.iv_playing, "field 'playingIv'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tvTabLive = Utils.findRequiredViewAsType(source, R.id.tv_tab_live, "field 'tvTabLive'", TextView.class);
    target.tvTabAnchor = Utils.findRequiredViewAsType(source, R.id.tv_tab_anchor, "field 'tvTabAnchor'", TextView.class);
  }

  @Override
  public void unbind() {
    ZjfmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any second unbind call stop at the null check
    // above.
    this.target = null;

    target.tvSearch = null;
    target.playingIv = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.tvTabLive = null;
    target.tvTabAnchor = null;
  }
}
