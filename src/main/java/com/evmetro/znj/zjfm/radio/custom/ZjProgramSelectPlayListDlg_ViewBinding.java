/*
 * Connects the dialog's title text view and its close button to the dialog object, and removes
 * those links again. The constructor looks up both views in the inflated layout and routes close
 * clicks through a debouncing listener to onViewClicked. unbind clears this class's links first
 * and then calls the parent unbind.
 */
package com.evmetro.znj.zjfm.radio.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.view.ZjRefreshBtmFixedDlg_ViewBinding;

public class ZjProgramSelectPlayListDlg_ViewBinding extends ZjRefreshBtmFixedDlg_ViewBinding {
    private ZjProgramSelectPlayListDlg target;

    /**
     * Kept so unbind can remove the close button's click listener.
     */
    private View view7f09048f;

    public ZjProgramSelectPlayListDlg_ViewBinding(ZjProgramSelectPlayListDlg target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view7f09048f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ZjProgramSelectPlayListDlg target = this.target;
        // A second unbind call throws here, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;

        view7f09048f.setOnClickListener(null);
        view7f09048f = null;

        super.unbind();
    }
}
