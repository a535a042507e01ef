/*
 * Binds a dialog fragment's views with Butter Knife. The constructor lets the superclass bind
 * first, then finds the total-count text and sends close-icon clicks to onViewClicked through a
 * debouncing listener. unbind undoes this and ends with the superclass.
 */
package com.evmetro.znj.zjfm.post_detail;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.view.ZjRefreshBtmDlg_ViewBinding;

public class ZjDlgPostCmtsSoundFragment_ViewBinding extends ZjRefreshBtmDlg_ViewBinding {
    private ZjDlgPostCmtsSoundFragment target;

    /**
     * Kept so that unbind can remove the listener from the close view.
     */
    private View view7f09048f;

    public ZjDlgPostCmtsSoundFragment_ViewBinding(final ZjDlgPostCmtsSoundFragment target, View source) {
        super(target, source);

        this.target = target;

        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
        View view;
        // Throws if the layout lacks iv_close, which names the missing method in its message.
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
        ZjDlgPostCmtsSoundFragment target = this.target;
        // A second unbind finds target null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTotalNum = null;

        view7f09048f.setOnClickListener(null);
        view7f09048f = null;

        super.unbind();
    }
}
