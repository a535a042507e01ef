/*
 * Binds a LockPatternStatusFragment's pattern toggle (as ImageView) and modify button (as
 * TextImageView) into its fields. Each is also a click target, calling onCloseLockPattern and
 * onModifyPatternClick. unbind clears the fragment fields first, then detaches both listeners.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class LockPatternStatusFragment_ViewBinding implements Unbinder {
  private LockPatternStatusFragment target;

  private View view7f0901fa;

  private View view7f0901f9;

  public LockPatternStatusFragment_ViewBinding(final LockPatternStatusFragment target, View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, so a view that exists but has another type fails at
    // castView, with the field name in the message.
    view = Utils.findRequiredView(source, R.id.toggle_pattern, "field 'mToggleButton' and method 'onCloseLockPattern'");
    target.mToggleButton = Utils.castView(view, R.id.toggle_pattern, "field 'mToggleButton'", ImageView.class);
    view7f0901fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseLockPattern();
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_pattern, "field 'mModifyButton' and method 'onModifyPatternClick'");
    target.mModifyButton = Utils.castView(view, R.id.modify_pattern, "field 'mModifyButton'", TextImageView.class);
    view7f0901f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyPatternClick();
      }
    });
  }

  @Override
  public void unbind() {
    LockPatternStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared makes any later unbind call throw at the check
    // above.
    this.target = null;

    target.mToggleButton = null;
    target.mModifyButton = null;

    view7f0901fa.setOnClickListener(null);
    view7f0901fa = null;
    view7f0901f9.setOnClickListener(null);
    view7f0901f9 = null;
  }
}
