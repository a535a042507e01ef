/*
 * Binds the fingerprint verification layout's child views into its fields and sends clicks on four
 * of those views to its handler methods. The two-argument constructor looks up each view by ID
 * under `source` and casts it to the field's type, failing at once if a required view is absent or
 * of the wrong class. The four clickable views are also kept here, because `unbind` needs them to
 * detach their listeners. `unbind` clears `target` before anything else, so it can run only once;
 * a second call throws.
 */
package com.evmetro.znj.mine.settings.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class FingerprintValifyLayout_ViewBinding implements Unbinder {
  private FingerprintValifyLayout target;

  /**
   * References held only so `unbind` can remove the click listeners; the cancel view has no
   * matching field on the layout.
   */
  private View fingerprintClickView;
  private View switchWayClickView;
  private View dialogContainerClickView;
  private View cancelClickView;

  public FingerprintValifyLayout_ViewBinding(FingerprintValifyLayout target) {
    // A custom layout is its own view root, so every ID is searched among the layout's own
    // descendants.
    this(target, target);
  }

  public FingerprintValifyLayout_ViewBinding(final FingerprintValifyLayout target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.unlock_login_head_img, "field 'mAvatar'", SimpleDraweeView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.unlock_login_phone, "field 'mPhone'", TextView.class);
    target.mLoginErrorTips = Utils.findRequiredViewAsType(source, R.id.unlock_login_error_tips, "field 'mLoginErrorTips'", PlaceHolderTextView.class);
    // The lookup and the cast are split so the same view reference can be assigned to the field
    // and also given a listener; the description string names both, so a missing-ID error says
    // which binding failed.
    View view = Utils.findRequiredView(source, R.id.unlock_login_fingerprint, "field 'mFingerprintTextView' and method 'onClickValifyFingerprint'");
    target.mFingerprintTextView = Utils.castView(view, R.id.unlock_login_fingerprint, "field 'mFingerprintTextView'", TextImageView.class);
    fingerprintClickView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap calls `onClickValifyFingerprint` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickValifyFingerprint();
      }
    });
    view = Utils.findRequiredView(source, R.id.unlock_switch_login_way, "field 'mSwithValifyWay' and method 'switchValifyWay'");
    target.mSwithValifyWay = Utils.castView(view, R.id.unlock_switch_login_way, "field 'mSwithValifyWay'", TextView.class);
    switchWayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchValifyWay();
      }
    });
    // `mDialogLayout` and `mDialogContainer` are separate IDs, so a click on the container reaches
    // `onClickDialogContainer` through the container's own listener.
    target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.fingerprint_valify_box, "field 'mDialogLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fingerprint_valify_container, "field 'mDialogContainer' and method 'onClickDialogContainer'");
    target.mDialogContainer = Utils.castView(view, R.id.fingerprint_valify_container, "field 'mDialogContainer'", FrameLayout.class);
    dialogContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDialogContainer();
      }
    });
    // Only a handler is bound here; `onCancel` is reached through this view, but the layout keeps
    // no field for it.
    view = Utils.findRequiredView(source, R.id.finger_print_cancel, "method 'onCancel'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    FingerprintValifyLayout target = this.target;
    // Copying `target` to a local and nulling the field before clearing anything makes a repeated
    // `unbind` fail here instead of later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAvatar = null;
    target.mPhone = null;
    target.mLoginErrorTips = null;
    target.mFingerprintTextView = null;
    target.mSwithValifyWay = null;
    target.mDialogLayout = null;
    target.mDialogContainer = null;

    // Clearing each listener drops the anonymous classes' captured `target`, so the views no
    // longer keep the layout reachable through them.
    fingerprintClickView.setOnClickListener(null);
    fingerprintClickView = null;
    switchWayClickView.setOnClickListener(null);
    switchWayClickView = null;
    dialogContainerClickView.setOnClickListener(null);
    dialogContainerClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
