/*
 * Connects StripView's fields to the views of its inflated layout and sends header taps to
 * onViewClicked. ButterKnife.bind finds this class for a StripView and calls the two-argument
 * constructor. unbind undoes the connection and may run only once.
 */
package com.evmetro.znj.zjfm.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class StripView_ViewBinding implements Unbinder {
    private StripView target;

    private View topLayoutView;

    @UiThread
    public StripView_ViewBinding(StripView target) {
        // The one-argument form searches the target view itself for the child views.
        this(target, target);
    }

    @UiThread
    public StripView_ViewBinding(final StripView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent and puts the quoted description into the
        // error message.
        view = Utils.findRequiredView(source, R.id.layout_top, "field 'topLayout' and method 'onViewClicked'");
        target.topLayout = Utils.castView(view, R.id.layout_top, "field 'topLayout'", FrameLayout.class);
        // Kept so that unbind can detach the click listener after the field has been set to null.
        topLayoutView = view;
        // The debouncing listener suppresses repeat clicks that arrive in quick succession, so a
        // rapid double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.tvTopDesc = Utils.findRequiredViewAsType(source, R.id.tv_top_desc, "field 'tvTopDesc'", TextView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.ivOtherCity = Utils.findRequiredViewAsType(source, R.id.iv_other_city, "field 'ivOtherCity'", ImageView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.flPostDynamic = Utils.findRequiredViewAsType(source, R.id.fl_post_dynamic, "field 'flPostDynamic'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        StripView target = this.target;
        // A second call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLayout = null;
        target.tvTopDesc = null;
        target.ivMore = null;
        target.ivOtherCity = null;
        target.rvContent = null;
        target.flPostDynamic = null;

        // Removing the listener drops the anonymous handler's reference to the target.
        topLayoutView.setOnClickListener(null);
        topLayoutView = null;
    }
}
