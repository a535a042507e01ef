/*
 * Connects ZjSearchAllFragment's mRvSearchAll to the rv_content view on construction, and clears
 * it again on unbind.
 */
package com.evmetro.znj.zjfm.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ZjSearchAllFragment_ViewBinding implements Unbinder {
    private ZjSearchAllFragment target;

    @UiThread
    public ZjSearchAllFragment_ViewBinding(ZjSearchAllFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if rv_content is missing or is not a RecyclerView.
        target.mRvSearchAll = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvSearchAll'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZjSearchAllFragment target = this.target;
        // A second unbind throws, because the first call sets target to null before clearing the
        // field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvSearchAll = null;
    }
}
