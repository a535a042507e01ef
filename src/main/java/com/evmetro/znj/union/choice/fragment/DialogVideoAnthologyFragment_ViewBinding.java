/*
 * Binds the dialog's close button to its onViewClicked method after the base class has done its
 * own binding. unbind removes the listener and both references, then calls the base class unbind.
 */
package com.evmetro.znj.union.choice.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.view.ZjRefreshBtmFixedDlg_ViewBinding;

public class DialogVideoAnthologyFragment_ViewBinding extends ZjRefreshBtmFixedDlg_ViewBinding {
    private DialogVideoAnthologyFragment target;

    public DialogVideoAnthologyFragment_ViewBinding(DialogVideoAnthologyFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivClose = view;
        // A debounced listener drops repeated taps that come too fast, so the dialog is not closed
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        ivClose.setOnClickListener(null);
        ivClose = null;
        super.unbind();
    }

    private View ivClose;
}
