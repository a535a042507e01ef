/*
 * Binds a SynopsisFragment's cover image and description fields to the views with ids album_pic
 * and album_desc inside the given root, failing if the layout lacks either. unbind clears both
 * fields and the target, and a second unbind throws.
 */
package com.evmetro.znj.zjfm.album;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class SynopsisFragment_ViewBinding implements Unbinder {
  private SynopsisFragment target;

  public SynopsisFragment_ViewBinding(SynopsisFragment target, View source) {
    this.target = target;

    target.albumPic = Utils.findRequiredViewAsType(source, R.id.album_pic, "field 'albumPic'", SimpleDraweeView.class);
    target.albumDesc = Utils.findRequiredViewAsType(source, R.id.album_desc, "field 'albumDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    SynopsisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumPic = null;
    target.albumDesc = null;
  }
}
