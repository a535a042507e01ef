/*
 * Binds and unbinds the view fields of the message adapter's own-message holder. The constructor
 * looks up each of six views in the row by id, and unbind releases them. Lookups and releases
 * touch the same six fields, so a field added to the holder must be added in both places.
 */
package com.evmetro.znj.locallife.message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.facebook.drawee.view.SimpleDraweeView;

public class IMessageDetailAdapter$MineItemViewHolder_ViewBinding implements Unbinder {
  private IMessageDetailAdapter.MineItemViewHolder target;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the given class,
   * naming the quoted field in the message.
   */
  public IMessageDetailAdapter$MineItemViewHolder_ViewBinding(IMessageDetailAdapter.MineItemViewHolder target, View source) {
    this.target = target;

    target.imessageContent = Utils.findRequiredViewAsType(source, R.id.icon_messageContent, "field 'imessageContent'", TextView.class);
    target.imessageImg = Utils.findRequiredViewAsType(source, R.id.icon_message_img, "field 'imessageImg'", SimpleDraweeView.class);
    target.imessageTime = Utils.findRequiredViewAsType(source, R.id.i_message_time, "field 'imessageTime'", AwesomeTextView.class);
    target.icontentLayout = Utils.findRequiredViewAsType(source, R.id.icon_message_layout, "field 'icontentLayout'", RelativeLayout.class);
    target.ipicLayout = Utils.findRequiredViewAsType(source, R.id.message_my_picture_layout, "field 'ipicLayout'", RelativeLayout.class);
    target.imHeadIv = Utils.findRequiredViewAsType(source, R.id.icon_message, "field 'imHeadIv'", MyImageView.class);
  }

  @Override
  public void unbind() {
    IMessageDetailAdapter.MineItemViewHolder target = this.target;
    // A second unbind throws because target is nulled on the first, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imessageContent = null;
    target.imessageImg = null;
    target.imessageTime = null;
    target.icontentLayout = null;
    target.ipicLayout = null;
    target.imHeadIv = null;
  }
}
