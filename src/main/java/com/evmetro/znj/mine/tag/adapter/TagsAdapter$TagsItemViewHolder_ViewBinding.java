/*
 * Binds the image, description and operation views of a tag list item to the holder's fields, and
 * clears them again. The constructor looks up each view by id and fails at once if a view is
 * missing or has the wrong type. unbind nulls the fields and may only be called once.
 */
package com.evmetro.znj.mine.tag.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TagsAdapter$TagsItemViewHolder_ViewBinding implements Unbinder {
  private TagsAdapter.TagsItemViewHolder target;

  public TagsAdapter$TagsItemViewHolder_ViewBinding(TagsAdapter.TagsItemViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.tags_item_image, "field 'image'", SimpleDraweeView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.tags_item_desc, "field 'desc'", TextView.class);
    target.operation = Utils.findRequiredViewAsType(source, R.id.tags_item_operation, "field 'operation'", AwesomeTextView.class);
  }

  @Override
  public void unbind() {
    TagsAdapter.TagsItemViewHolder target = this.target;
    // target is nulled below, so a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.desc = null;
    target.operation = null;
  }
}
