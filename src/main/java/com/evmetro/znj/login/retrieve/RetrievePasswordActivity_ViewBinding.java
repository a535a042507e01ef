/*
 * Binds the retrieve-password screen's views to the activity's fields and wires the verify-code
 * and next-step taps to the activity's methods. The constructor does all lookups and listener
 * setup at once, and unbind later reverses it. Each lookup is "required", so a missing id in the
 * layout fails binding immediately instead of leaving a null field.
 */
package com.evmetro.znj.login.retrieve;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bindings are live; unbind uses null here to detect a repeated call.
   */
  private RetrievePasswordActivity target;

  private View obtainVerifyCodeView;
  private View nextView;

  public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target) {
    // Looks up views under the window's decor view, so the activity must already have set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target,
                                              View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType
        (source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType
        (source, R.id.retrieve_phone, "field 'mPhoneEditText'", EditText.class);
    target.mVerifyCodeEditText = Utils.findRequiredViewAsType
        (source, R.id.retrieve_verify_code, "field 'mVerifyCodeEditText'", EditText.class);
    View view;
    // This one view fills a field and takes a click handler, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.retrieve_obtain_vcode,
        "field 'mObtainVerifyCode' and method 'obtainVerifyCode'");
    target.mObtainVerifyCode = Utils.castView
        (view, R.id.retrieve_obtain_vcode, "field 'mObtainVerifyCode'", AwesomeTextView.class);
    // Kept so unbind can detach the click listener, which holds a reference to the activity.
    obtainVerifyCodeView = view;
    // The debouncing listener filters rapid repeated taps, so one burst of taps sends one
    // verify-code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.obtainVerifyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.retrieve_next,
        "field 'mNextButton' and method 'onNextStep'");
    target.mNextButton = Utils.castView
        (view, R.id.retrieve_next, "field 'mNextButton'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextStep();
      }
    });
  }

  @Override
  public void unbind() {
    RetrievePasswordActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPhoneEditText = null;
    target.mVerifyCodeEditText = null;
    target.mObtainVerifyCode = null;
    target.mNextButton = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    obtainVerifyCodeView.setOnClickListener(null);
    obtainVerifyCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
