/*
 * Looks up the pager and tab layout under a given root view and stores them in UnionFragment's
 * fields, then nulls those fields again on unbind; each binding object can be unbound only once.
 */
package com.evmetro.znj.union;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;

public class UnionFragment_ViewBinding implements Unbinder {
    private UnionFragment target;

    @UiThread
    public UnionFragment_ViewBinding(UnionFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, so a layout
        // change fails here rather than later.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnionFragment target = this.target;
        // The first unbind sets target to null, so any later call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
