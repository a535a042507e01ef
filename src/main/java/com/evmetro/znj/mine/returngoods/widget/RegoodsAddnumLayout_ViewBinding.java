/*
 * Binds a RegoodsAddnumLayout to its subtract button, number text view and add button, which it
 * finds by id in a source view. It routes their clicks to the target's sub and add methods. The
 * constructor does all lookups and listener setup, and unbind reverses this once by clearing the
 * target's fields and both listeners.
 */
package com.evmetro.znj.mine.returngoods.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;

public class RegoodsAddnumLayout_ViewBinding implements Unbinder {

    private RegoodsAddnumLayout target;
    /**
     * Kept so unbind can still detach the click listener after the target's fields are nulled.
     */
    private View subButtonView;
    private View addButtonView;

    public RegoodsAddnumLayout_ViewBinding(RegoodsAddnumLayout target) {
        // Uses the layout itself as the root to search, since it is a view that holds these
        // children.
        this(target, target);
    }

    public RegoodsAddnumLayout_ViewBinding(final RegoodsAddnumLayout target, View source) {
        this.target = target;
        View view;
        // Fails if the id is absent, and the message names the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.subtract_btn_tv, "field 'subButton' and method 'sub'");
        target.subButton = Utils.castView(view, R.id.subtract_btn_tv, "field 'subButton'", AwesomeTextView.class);
        subButtonView = view;
        // ButterKnife's debouncing listener suppresses clicks that arrive in rapid succession
        // before passing one on to sub.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sub();
            }
        });

        target.numsEdit = Utils.findRequiredViewAsType(source, R.id.regoods_nums_edittext, "field 'numsEdit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.add_btn_tv, "field 'addButtonTv' and method 'add'");
        target.addButtonTv = Utils.castView(view, R.id.add_btn_tv, "field 'addButtonTv'", AwesomeTextView.class);
        addButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
    }

    @Override
    public void unbind() {
        RegoodsAddnumLayout target = this.target;
        // A second unbind call fails here rather than touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.subButton = null;
        target.numsEdit = null;
        target.addButtonTv = null;
        subButtonView.setOnClickListener(null);
        subButtonView = null;
        addButtonView.setOnClickListener(null);
        addButtonView = null;
    }
}
