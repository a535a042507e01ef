/*
 * Binds one hot-interaction list row. The constructor looks up six views by id inside the row's
 * root view and assigns them to the view holder's fields, and unbind clears those fields. Each
 * lookup throws an exception naming the field if the id is missing or the view has another type,
 * so the row layout must contain all six. unbind may run only once; a second call throws because
 * the target reference is already gone.
 */
package com.evmetro.znj.radio.broadcast.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class FMTVAdapter$FMHotInteractViewHolder_ViewBinding implements Unbinder {
  private FMTVAdapter.FMHotInteractViewHolder target;

  public FMTVAdapter$FMHotInteractViewHolder_ViewBinding(FMTVAdapter.FMHotInteractViewHolder target, View source) {
    this.target = target;

    target.mRlItem = Utils.findRequiredViewAsType(source, R.id.rl_fm_hotit_item, "field 'mRlItem'", RelativeLayout.class);
    target.mAnchor = Utils.findRequiredViewAsType(source, R.id.tv_fm_hotit_item_anchor, "field 'mAnchor'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_fm_hotit_item_title, "field 'mTitle'", TextView.class);
    target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_fm_hotit_item_thumbnail, "field 'mThumbnail'", SimpleDraweeView.class);
    target.mLiveOrDemand = Utils.findRequiredViewAsType(source, R.id.atv_fm_hotit_item_am_pm, "field 'mLiveOrDemand'", AwesomeTextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.tv_fm_hotit_item_desc, "field 'mDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    FMTVAdapter.FMHotInteractViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled, which is what makes a repeat call fail at the check
    // above.
    this.target = null;

    target.mRlItem = null;
    target.mAnchor = null;
    target.mTitle = null;
    target.mThumbnail = null;
    target.mLiveOrDemand = null;
    target.mDesc = null;
  }
}
