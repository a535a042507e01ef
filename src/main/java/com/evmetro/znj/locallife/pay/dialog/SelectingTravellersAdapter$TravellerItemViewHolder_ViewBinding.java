/*
 * Binds the five views of one traveller row to the fields of the adapter's view holder, failing at
 * once if an id is missing from the row layout; unbind clears them again later.
 */
package com.evmetro.znj.locallife.pay.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class SelectingTravellersAdapter$TravellerItemViewHolder_ViewBinding implements Unbinder {
  private SelectingTravellersAdapter.TravellerItemViewHolder target;

  public SelectingTravellersAdapter$TravellerItemViewHolder_ViewBinding(final SelectingTravellersAdapter.TravellerItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, with the field name in the message, when the view is absent or of
    // another type.
    target.name = Utils.findRequiredViewAsType(source, R.id.visitor_name, "field 'name'", TextView.class);
    target.id = Utils.findRequiredViewAsType(source, R.id.visitor_id, "field 'id'", TextView.class);
    target.myself = Utils.findRequiredViewAsType(source, R.id.myself, "field 'myself'", ImageView.class);
    target.chk = Utils.findRequiredViewAsType(source, R.id.chk, "field 'chk'", ImageView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectingTravellersAdapter.TravellerItemViewHolder target = this.target;
    // Unbinding twice throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.id = null;
    target.myself = null;
    target.chk = null;
    target.edit = null;
  }
}
