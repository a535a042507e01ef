/*
 * Wires ZjSearchAfterActivity's annotated fields and click methods to views in its layout. The
 * constructor looks up the tab layout, the pager and the search text view, throwing when a
 * required view is missing, and attaches debounced click listeners that call ClickBack, close and
 * searchClose. The clicked views are kept so that unbind can later detach their listeners and null
 * out the activity's fields; unbind may run only once.
 */
package com.evmetro.znj.zjfm.search;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;

public class ZjSearchAfterActivity_ViewBinding implements Unbinder {
  private ZjSearchAfterActivity target;

  private View view2131299389;

  private View view2131297413;

  private View view2131297500;

  /**
   * Uses the window's decor view as the root for the lookups.
   */
  public ZjSearchAfterActivity_ViewBinding(ZjSearchAfterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZjSearchAfterActivity_ViewBinding(final ZjSearchAfterActivity target, View source) {
    this.target = target;

    View view;
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // The search text view is both a bound field and a click target, so a single lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.tv_search_content, "field 'mSearchBg' and method 'ClickBack'");
    target.mSearchBg = Utils.castView(view, R.id.tv_search_content, "field 'mSearchBg'", TextView.class);
    // Kept so unbind can remove this listener later.
    view2131299389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'close'");
    view2131297413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_close, "method 'searchClose'");
    view2131297500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClose();
      }
    });
  }

  @Override
  public void unbind() {
    ZjSearchAfterActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mViewPager = null;
    target.mSearchBg = null;

    // Removing the listeners drops their references to the activity.
    view2131299389.setOnClickListener(null);
    view2131299389 = null;
    view2131297413.setOnClickListener(null);
    view2131297413 = null;
    view2131297500.setOnClickListener(null);
    view2131297500 = null;
  }
}
