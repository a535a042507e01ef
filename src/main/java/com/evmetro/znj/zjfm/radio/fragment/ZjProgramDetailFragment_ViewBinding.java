/*
 * Looks up the RecyclerView with id rv_content in a source view and stores it in the fragment's
 * mRvProgramDetail field; unbind then clears that field and the stored target.
 */
package com.evmetro.znj.zjfm.radio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ZjProgramDetailFragment_ViewBinding implements Unbinder {
    private ZjProgramDetailFragment target;

    @UiThread
    public ZjProgramDetailFragment_ViewBinding(ZjProgramDetailFragment target, View source) {
        this.target = target;
        // A missing view or a view of another type fails here instead of leaving the field null.
        target.mRvProgramDetail = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvProgramDetail'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZjProgramDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any second unbind call throw above.
        this.target = null;

        target.mRvProgramDetail = null;
    }
}
