/*
 * Connects the picker fragment to its inflated layout. The constructor finds each required view by
 * id, stores it in the fragment's fields, and hooks the cancel, confirm and add-traveller buttons
 * to the matching fragment methods. unbind undoes all of this, and can run only once.
 */
package com.evmetro.znj.locallife.pay.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.state.StatefulLayout;
import com.evmetro.znj.R;

public class SelectingTravellersDialogFragment_ViewBinding implements Unbinder {
    private SelectingTravellersDialogFragment target;

    /**
     * The button views are kept so unbind can detach their listeners.
     */
    private View view7f090141;
    private View view7f090131;
    private View view7f090072;

    @UiThread
    public SelectingTravellersDialogFragment_ViewBinding(final SelectingTravellersDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // names the field in the message.
        target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.state_full_layout, "field 'mStatefulLayout'", StatefulLayout.class);
        target.mPtr = Utils.findRequiredViewAsType(source, R.id.pull_to_recycler_view, "field 'mPtr'", PullToRefreshRecyclerView.class);
        target.mTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTips'", TextView.class);
        target.content = Utils.findRequiredView(source, R.id.container, "field 'content'");
        target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
        view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'cancel'");
        view7f090141 = view;
        // The debouncing listener drops a rapid second click, so confirm or cancel cannot run
        // twice for one tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'confirm'");
        view7f090131 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_traveller, "method 'addTraveller'");
        view7f090072 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addTraveller();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectingTravellersDialogFragment target = this.target;
        // A second call fails, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fragment's view fields, so the fragment no longer holds views from the
        // layout.
        target.mStatefulLayout = null;
        target.mPtr = null;
        target.mTips = null;
        target.content = null;
        target.bg = null;

        view7f090141.setOnClickListener(null);
        view7f090141 = null;
        view7f090131.setOnClickListener(null);
        view7f090131 = null;
        view7f090072.setOnClickListener(null);
        view7f090072 = null;
    }
}
