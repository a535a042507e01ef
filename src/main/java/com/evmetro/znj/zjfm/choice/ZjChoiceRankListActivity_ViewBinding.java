/*
 * Binds the rank activity's views by id and wires its back button. The constructor looks up each
 * required view in the source view and assigns it to the activity's fields; the back button gets a
 * debouncing click listener that calls back(). unbind clears the fields and that listener, and
 * throws if the bindings were already cleared.
 */
package com.evmetro.znj.zjfm.choice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class ZjChoiceRankListActivity_ViewBinding implements Unbinder {
    private ZjChoiceRankListActivity target;

    private View btnBackView;

    public ZjChoiceRankListActivity_ViewBinding(ZjChoiceRankListActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public ZjChoiceRankListActivity_ViewBinding(final ZjChoiceRankListActivity target, View source) {
        this.target = target;

        target.topView = Utils.findRequiredView(source, R.id.view_top, "field 'topView'");
        target.roundView = Utils.findRequiredView(source, R.id.round_view, "field 'roundView'");
        target.mPTRRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_to_recycler_view, "field 'mPTRRecyclerView'", PullToRefreshRecyclerView.class);
        // The back button is kept in a field only so unbind can detach its listener.
        btnBackView = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
        btnBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        ZjChoiceRankListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.roundView = null;
        target.mPTRRecyclerView = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }

}
