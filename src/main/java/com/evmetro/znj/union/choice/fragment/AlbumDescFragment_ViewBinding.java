/*
 * Binds the album picture and description views of AlbumDescFragment from its view and clears both
 * on unbind; a second unbind throws IllegalStateException.
 */
package com.evmetro.znj.union.choice.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class AlbumDescFragment_ViewBinding implements Unbinder {
  private AlbumDescFragment target;

  public AlbumDescFragment_ViewBinding(AlbumDescFragment target, View source) {
    this.target = target;

    // A required lookup fails at once if the layout lacks the id or holds a view of another type.
    target.albumPic = Utils.findRequiredViewAsType(source, R.id.album_pic, "field 'albumPic'", SimpleDraweeView.class);
    target.albumDesc = Utils.findRequiredViewAsType(source, R.id.album_desc, "field 'albumDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumDescFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumPic = null;
    target.albumDesc = null;
  }
}
