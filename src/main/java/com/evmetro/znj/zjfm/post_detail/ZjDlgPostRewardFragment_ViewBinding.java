/*
 * Wires a dialog fragment's layout views to its fields and sends their clicks to one handler, then
 * undoes all of it on unbind. The constructor looks up each required view by resource id in the
 * source view, casts it to the declared widget type and stores it on the target. For the six
 * clickable views it also keeps a private reference, so unbind can later detach their listeners.
 * Every click reaches target.onViewClicked, so that handler must tell the views apart by the view
 * passed in.
 */
package com.evmetro.znj.zjfm.post_detail;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;

public class ZjDlgPostRewardFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the fragment's fields; set to null on the first unbind, which marks
     * the bindings as cleared.
     */
    private ZjDlgPostRewardFragment target;

    /**
     * Kept apart from the target's fields because unbind nulls those fields before it removes the
     * listeners from these views.
     */
    private View rb1View;
    private View rb2View;
    private View rb3View;
    private View rb4View;
    private View tvConfirmView;
    private View tvCancelView;

    public ZjDlgPostRewardFragment_ViewBinding(final ZjDlgPostRewardFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if rb_1 is missing from source, so a layout without it fails
        // here rather than later with a null field; the description string goes into that error
        // message.
        view = Utils.findRequiredView(source, R.id.rb_1, "field 'rb1' and method 'onViewClicked'");
        target.rb1 = Utils.castView(view, R.id.rb_1, "field 'rb1'", TextView.class);
        rb1View = view;
        // The debouncing listener filters out rapid repeat clicks before calling doClick, so a
        // fast double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_2, "field 'rb2' and method 'onViewClicked'");
        target.rb2 = Utils.castView(view, R.id.rb_2, "field 'rb2'", TextView.class);
        rb2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_3, "field 'rb3' and method 'onViewClicked'");
        target.rb3 = Utils.castView(view, R.id.rb_3, "field 'rb3'", TextView.class);
        rb3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_4, "field 'rb4' and method 'onViewClicked'");
        target.rb4 = Utils.castView(view, R.id.rb_4, "field 'rb4'", TextView.class);
        rb4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rg, etInput and tvRemainNum get no click listener, so no private view reference is kept
        // for them.
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", LinearLayout.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.tvRemainNum = Utils.findRequiredViewAsType(source, R.id.tv_remain_num, "field 'tvRemainNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        // Cast to AwesomeTextView rather than TextView; castView throws if the view in the layout
        // is not of that type.
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", AwesomeTextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ZjDlgPostRewardFragment target = this.target;
        // A second call finds target null and throws, so unbind must run only once per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rb1 = null;
        target.rb2 = null;
        target.rb3 = null;
        target.rb4 = null;
        target.rg = null;
        target.etInput = null;
        target.tvRemainNum = null;
        target.tvConfirm = null;
        target.tvCancel = null;

        // Clearing each listener stops these views from holding listeners that capture the
        // fragment after unbinding.
        rb1View.setOnClickListener(null);
        rb1View = null;
        rb2View.setOnClickListener(null);
        rb2View = null;
        rb3View.setOnClickListener(null);
        rb3View = null;
        rb4View.setOnClickListener(null);
        rb4View = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
