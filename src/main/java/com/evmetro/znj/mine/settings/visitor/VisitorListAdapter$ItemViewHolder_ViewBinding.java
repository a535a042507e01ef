/*
 * Binds the six views of a visitor list row onto the fields of VisitorListAdapter.ItemViewHolder
 * and clears them again on unbind. The constructor looks up each id in the row view and fails if a
 * view is missing or of the wrong type. unbind nulls every field and may run only once.
 */
package com.evmetro.znj.mine.settings.visitor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class VisitorListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private VisitorListAdapter.ItemViewHolder target;

  public VisitorListAdapter$ItemViewHolder_ViewBinding(final VisitorListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // The quoted field names appear only in the error message Utils raises when a lookup fails.
    target.editTv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'editTv'", TextView.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone_tv, "field 'userPhone'", TextView.class);
    target.default_iv = Utils.findRequiredViewAsType(source, R.id.default_iv, "field 'default_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    VisitorListAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTv = null;
    target.deleteTv = null;
    target.contentTv = null;
    target.userName = null;
    target.userPhone = null;
    target.default_iv = null;
  }
}
