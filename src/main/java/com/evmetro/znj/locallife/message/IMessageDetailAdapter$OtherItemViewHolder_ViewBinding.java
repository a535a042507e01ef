/*
 * Ties the other-party message holder's six view fields to views in its row and clears them again.
 * Construction resolves each id in source and casts it to the field's type. unbind sets every one
 * of those fields back to null. Both lists must stay in step with the holder's fields.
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

public class IMessageDetailAdapter$OtherItemViewHolder_ViewBinding implements Unbinder {
  private IMessageDetailAdapter.OtherItemViewHolder target;

  /**
   * findRequiredViewAsType throws, citing the quoted field, when a view is absent or of a
   * different type, so the row layout must contain all six ids.
   */
  public IMessageDetailAdapter$OtherItemViewHolder_ViewBinding(IMessageDetailAdapter.OtherItemViewHolder target, View source) {
    this.target = target;

    target.oMessageContent = Utils.findRequiredViewAsType(source, R.id.icon_o_messageContent, "field 'oMessageContent'", TextView.class);
    target.oMessageImg = Utils.findRequiredViewAsType(source, R.id.icon_o_message_picture_img, "field 'oMessageImg'", SimpleDraweeView.class);
    target.oMessageTime = Utils.findRequiredViewAsType(source, R.id.o_message_time, "field 'oMessageTime'", AwesomeTextView.class);
    target.oPontentLayout = Utils.findRequiredViewAsType(source, R.id.o_message_layout, "field 'oPontentLayout'", RelativeLayout.class);
    target.oPicLayout = Utils.findRequiredViewAsType(source, R.id.o_message_picture_layout, "field 'oPicLayout'", RelativeLayout.class);
    target.oMHeadIv = Utils.findRequiredViewAsType(source, R.id.icon_o_message, "field 'oMHeadIv'", MyImageView.class);
  }

  @Override
  public void unbind() {
    IMessageDetailAdapter.OtherItemViewHolder target = this.target;
    // Dropping target before nulling the fields makes a repeated unbind fail with
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oMessageContent = null;
    target.oMessageImg = null;
    target.oMessageTime = null;
    target.oPontentLayout = null;
    target.oPicLayout = null;
    target.oMHeadIv = null;
  }
}
