/*
 * Binds a ResultHomeTitleLayout to its child views with Butter Knife: the constructor looks up
 * each view by id under a root view, stores it in a field of the layout, and routes clicks on the
 * cancel view to cancelClick. Calling unbind later nulls those fields and removes the listener,
 * and it may succeed only once.
 */
package com.evmetro.znj.search.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ResultHomeTitleLayout_ViewBinding implements Unbinder {
  private ResultHomeTitleLayout target;

  /**
   * Keeps the cancel view so unbind can detach its click listener.
   */
  private View view2131298698;

  public ResultHomeTitleLayout_ViewBinding(ResultHomeTitleLayout target) {
    // Uses the layout itself as the root for the view lookups.
    this(target, target);
  }

  public ResultHomeTitleLayout_ViewBinding(final ResultHomeTitleLayout target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another class; the string
    // names the field in that error.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_home_edit, "field 'searchEditText'", EditText.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.search_home_type_tv, "field 'typeTv'", TextView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.search_home_del_iv, "field 'deleteIv'", ImageView.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon_iv, "field 'searchIcon'", ImageView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.horizontal_divider, "field 'mDivider'");
    view = Utils.findRequiredView(source, R.id.search_home_cancel_tv, "method 'cancelClick'");
    view2131298698 = view;
    // The debouncing listener drops rapid repeated taps, so cancelClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    ResultHomeTitleLayout target = this.target;
    // Nulling target below marks the bindings as cleared, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.typeTv = null;
    target.deleteIv = null;
    target.searchIcon = null;
    target.mDivider = null;

    // Removing the listener drops the anonymous class's reference to the old target.
    view2131298698.setOnClickListener(null);
    view2131298698 = null;
  }
}
