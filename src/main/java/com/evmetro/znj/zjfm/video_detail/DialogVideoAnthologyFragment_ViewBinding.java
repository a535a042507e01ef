/*
 * Connects the anthology dialog's close icon to onViewClicked on top of the base dialog's
 * bindings, and removes that link on unbind.
 */
package com.evmetro.znj.zjfm.video_detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.view.ZjRefreshBtmFixedDlg_ViewBinding;

public class DialogVideoAnthologyFragment_ViewBinding extends ZjRefreshBtmFixedDlg_ViewBinding {
    private DialogVideoAnthologyFragment target;

    private View ivCloseView;

    public DialogVideoAnthologyFragment_ViewBinding(final DialogVideoAnthologyFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if the layout has no iv_close view. The debouncing listener drops rapid repeat
        // clicks.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws. The icon's listener is cleared before the base bindings, so the
        // icon no longer holds the dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        ivCloseView.setOnClickListener(null);
        ivCloseView = null;

        super.unbind();
    }
}
