/*
 * Binds FaceIdentifyActivity's views from a root view to its fields and routes clicks on the
 * next-step view to onNextStep. The one-argument constructor uses the window's decor view as the
 * root, so it needs the activity's content to be set already. unbind clears every bound field and
 * the click listener, and calling it a second time throws IllegalStateException.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class FaceIdentifyActivity_ViewBinding implements Unbinder {
  private FaceIdentifyActivity target;

  /**
   * Kept here so unbind can remove the listener even after the target's nextStep field is set to
   * null.
   */
  private View nextStepView;

  public FaceIdentifyActivity_ViewBinding(FaceIdentifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceIdentifyActivity_ViewBinding(final FaceIdentifyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, so a layout
    // mismatch fails at bind time rather than later.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'actionbar'", ToolbarActionbar.class);
    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.id_identify_name_et, "field 'userNameEt'", EditText.class);
    target.idNumEt = Utils.findRequiredViewAsType(source, R.id.face_identify_id_number_et, "field 'idNumEt'", EditText.class);
    target.bindPhone = Utils.findRequiredViewAsType(source, R.id.bind_phone_tv, "field 'bindPhone'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.face_identify_tips, "field 'tips'", AwesomeTextView.class);
    // Found as a plain View first so the same reference serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.face_identify_next_step, "field 'nextStep' and method 'onNextStep'");
    target.nextStep = Utils.castView(view, R.id.face_identify_next_step, "field 'nextStep'", AwesomeTextView.class);
    nextStepView = view;
    // The debouncing listener ignores a second click that arrives before the first one is handled,
    // so a double tap does not run onNextStep twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextStep();
      }
    });
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.custom_keyboard, "field 'mKeyboardView'", KeyboardView.class);
  }

  @Override
  public void unbind() {
    FaceIdentifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call hit the check above.
    this.target = null;

    target.actionbar = null;
    target.userNameEt = null;
    target.idNumEt = null;
    target.bindPhone = null;
    target.tips = null;
    target.nextStep = null;
    target.mKeyboardView = null;

    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
