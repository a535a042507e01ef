/*
 * Connects VisitorAddOrEditActivity's annotated fields and save handler to the views in its
 * layout. The constructor finds each required view by ID, casts it to the field's type and assigns
 * it to the activity. It also attaches a debounced click listener to save_tv that calls save().
 * unbind reverses all of this, setting every field to null and detaching the listener. It can run
 * only once; a second call throws.
 */
package com.evmetro.znj.mine.settings.visitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.SwitchView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.lorverio.lib.keyboard.NumberKeyboardView;

public class VisitorAddOrEditActivity_ViewBinding implements Unbinder {
  private VisitorAddOrEditActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's saveTv field has been
   * cleared.
   */
  private View saveTvView;

  @UiThread
  public VisitorAddOrEditActivity_ViewBinding(VisitorAddOrEditActivity target) {
    // Uses the window's decor view as the root, so all of the activity's views are found by ID.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorAddOrEditActivity_ViewBinding(final VisitorAddOrEditActivity target, View source) {
    this.target = target;

    View view;
    target.tooBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'tooBar'", ToolbarActionbar.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.name_edittext, "field 'nameEditText'", EditText.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phone_edittext, "field 'phoneEditText'", EditText.class);
    target.idEditText = Utils.findRequiredViewAsType(source, R.id.card_id_edittext, "field 'idEditText'", EditText.class);
    // The save view is looked up once and serves both as the saveTv field and as the click target
    // for save().
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'save'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    saveTvView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not call save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.switchView = Utils.findRequiredViewAsType(source, R.id.self_switch_button, "field 'switchView'", SwitchView.class);
    target.mKeyBoardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'mKeyBoardView'", NumberKeyboardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorAddOrEditActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tooBar = null;
    target.nameEditText = null;
    target.phoneEditText = null;
    target.idEditText = null;
    target.saveTv = null;
    target.switchView = null;
    target.mKeyBoardView = null;

    saveTvView.setOnClickListener(null);
    saveTvView = null;
  }
}
