/*
 * Looks up the five header views of UnionLiveHeadView by id and stores them in its fields, then
 * clears those fields on unbind. Every lookup is required, so a layout that lacks one of the ids,
 * or holds the wrong view type under it, fails when binding rather than later.
 */
package com.evmetro.znj.union.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.union.news.UnionAdBannerV2;
import com.evmetro.znj.zjfm.view.StripView;

public class UnionLiveHeadView_ViewBinding implements Unbinder {
    private UnionLiveHeadView target;

    @UiThread
    public UnionLiveHeadView_ViewBinding(UnionLiveHeadView target) {
        // Searches for the views inside the target view itself.
        this(target, target);
    }

    @UiThread
    public UnionLiveHeadView_ViewBinding(UnionLiveHeadView target, View source) {
        this.target = target;

        target.bannerRadio = Utils.findRequiredViewAsType(source, R.id.bg_radio, "field 'bannerRadio'", UnionAdBannerV2.class);
        target.sv_live_now = Utils.findRequiredViewAsType(source, R.id.sv_live_now, "field 'sv_live_now'", StripView.class);
        target.view_flip = Utils.findRequiredViewAsType(source, R.id.view_flip, "field 'view_flip'", ViewsFlipper.class);
        target.tv_live_future = Utils.findRequiredViewAsType(source, R.id.tv_live_future, "field 'tv_live_future'", TextView.class);
        target.sv_live_better = Utils.findRequiredViewAsType(source, R.id.sv_live_better, "field 'sv_live_better'", StripView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnionLiveHeadView target = this.target;
        // target is cleared before the fields are nulled, so a second unbind throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerRadio = null;
        target.sv_live_now = null;
        target.view_flip = null;
        target.tv_live_future = null;
        target.sv_live_better = null;
    }
}
