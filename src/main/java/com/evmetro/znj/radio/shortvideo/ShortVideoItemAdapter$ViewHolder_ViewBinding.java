/*
 * Looks up the seven views of a short-video row inside the inflated item view and stores them in
 * the holder's fields, and unbind sets those fields back to null. Binding must happen before the
 * holder reads any field, and unbind can run only once per binding.
 */
package com.evmetro.znj.radio.shortvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class ShortVideoItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShortVideoItemAdapter.ViewHolder target;

  /**
   * Each lookup fails with an exception that names the quoted field if the id is not in the layout
   * or the view is not of the requested type, so a layout change surfaces here at bind time.
   */
  public ShortVideoItemAdapter$ViewHolder_ViewBinding(ShortVideoItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.videoImage = Utils.findRequiredViewAsType(source, R.id.online_video_image, "field 'videoImage'", SimpleDraweeView.class);
    target.videoDuration = Utils.findRequiredViewAsType(source, R.id.tv_online_video_duration, "field 'videoDuration'", AwesomeTextView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.tv_online_video_title, "field 'videoTitle'", TextView.class);
    target.videoSoruce = Utils.findRequiredViewAsType(source, R.id.tv_online_video_source, "field 'videoSoruce'", TextView.class);
    target.btnPraise = Utils.findRequiredViewAsType(source, R.id.btn_online_video_prise, "field 'btnPraise'", TextImageView.class);
    target.containerVideo = Utils.findRequiredView(source, R.id.container_detail, "field 'containerVideo'");
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShortVideoItemAdapter.ViewHolder target = this.target;
    // A second call finds target already cleared and throws, so unbinding twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder is kept in a local so its fields can still be cleared after the shared reference
    // is dropped.
    this.target = null;

    target.videoImage = null;
    target.videoDuration = null;
    target.videoTitle = null;
    target.videoSoruce = null;
    target.btnPraise = null;
    target.containerVideo = null;
    target.btnShare = null;
  }
}
