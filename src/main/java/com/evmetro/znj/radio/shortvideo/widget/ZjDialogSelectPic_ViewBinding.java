/*
 * Wires a dialog's take-picture, gallery and cancel views to one handler: each gets a debouncing
 * click listener that calls target.onViewClicked with the clicked view. No fields of target are
 * bound, so unbind only detaches the three listeners, and it must run only once.
 */
package com.evmetro.znj.radio.shortvideo.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ZjDialogSelectPic_ViewBinding implements Unbinder {
  private ZjDialogSelectPic target;

  /**
   * Views that hold listeners, kept only so unbind can remove them.
   */
  private View view2131296875;

  private View view2131296855;

  private View view2131298830;

  public ZjDialogSelectPic_ViewBinding(final ZjDialogSelectPic target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_take_picture, "method 'onViewClicked'");
    view2131296875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 is what lets onViewClicked tell the three views apart, since they share one
        // handler.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_gallery, "method 'onViewClicked'");
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_tell_cancel_tv, "method 'onViewClicked'");
    view2131298830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks a finished unbind and makes a repeat call throw; no target fields need
    // clearing because none were assigned.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296875.setOnClickListener(null);
    view2131296875 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131298830.setOnClickListener(null);
    view2131298830 = null;
  }
}
