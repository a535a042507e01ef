/*
 * Wires UnRegisterActivity's view fields and click handlers with ButterKnife. The constructor
 * finds each view in the layout, stores it in the activity's fields, and attaches debouncing
 * listeners that call onCheckBoxClick, onClickUnRegisterAgreement and onSubmit. The three
 * clickable views are also kept here, so unbind can detach their listeners and drop every
 * reference. unbind may be called only once.
 */
package com.evmetro.znj.mine.settings.unregister;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class UnRegisterActivity_ViewBinding implements Unbinder {
  private UnRegisterActivity target;

  private View view2131297421;

  private View view2131299137;

  private View view2131296537;

  public UnRegisterActivity_ViewBinding(UnRegisterActivity target) {
    // With no explicit source, views are looked up from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UnRegisterActivity_ViewBinding(final UnRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so the layout and these fields must change together.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    view = Utils.findRequiredView(source, R.id.iv_checkbox, "field 'mCheckbox' and method 'onCheckBoxClick'");
    target.mCheckbox = Utils.castView(view, R.id.iv_checkbox, "field 'mCheckbox'", ImageView.class);
    view2131297421 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap toggles the
    // checkbox only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckBoxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mUnRegisterAgreement' and method 'onClickUnRegisterAgreement'");
    target.mUnRegisterAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mUnRegisterAgreement'", PlaceHolderTextView.class);
    view2131299137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUnRegisterAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mSubmitButton' and method 'onSubmit'");
    target.mSubmitButton = Utils.castView(view, R.id.bt_submit, "field 'mSubmitButton'", Button.class);
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    UnRegisterActivity target = this.target;
    // Clearing target first makes a second unbind call fail with IllegalStateException instead of
    // touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCheckbox = null;
    target.mUnRegisterAgreement = null;
    target.mSubmitButton = null;

    view2131297421.setOnClickListener(null);
    view2131297421 = null;
    view2131299137.setOnClickListener(null);
    view2131299137 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
  }
}
