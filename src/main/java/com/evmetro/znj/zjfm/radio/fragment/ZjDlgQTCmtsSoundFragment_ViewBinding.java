/*
 * Extends the bindings of the parent dialog class. The super constructor binds the base fields
 * first, then this class adds the total-count text view and a close button whose debounced click
 * calls the no-argument onViewClicked. unbind clears its own bindings before handing off to
 * super.unbind for the base fields.
 */
package com.evmetro.znj.zjfm.radio.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.view.ZjRefreshBtmDlg_ViewBinding;

public class ZjDlgQTCmtsSoundFragment_ViewBinding extends ZjRefreshBtmDlg_ViewBinding {
  /**
   * This is kept apart from the parent's reference so that this class can clear only its own
   * fields.
   */
  private ZjDlgQTCmtsSoundFragment target;

  private View view2131297423;

  public ZjDlgQTCmtsSoundFragment_ViewBinding(final ZjDlgQTCmtsSoundFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    // The close view is not stored on the target; only its listener is set, so the local field is
    // what unbind uses to detach it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131297423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ZjDlgQTCmtsSoundFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalNum = null;

    view2131297423.setOnClickListener(null);
    view2131297423 = null;

    // This runs last, so the parent clears its fields only after this class is done with its own.
    super.unbind();
  }
}
