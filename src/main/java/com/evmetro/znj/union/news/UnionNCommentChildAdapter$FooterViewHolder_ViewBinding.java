/*
 * Finds the "more comments" text view in a reply-list footer row, stores it in the holder's moreTv
 * and clears it on unbind. The lookup is required, so a row without that id fails when bound.
 */
package com.evmetro.znj.union.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class UnionNCommentChildAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private UnionNCommentChildAdapter.FooterViewHolder target;

  public UnionNCommentChildAdapter$FooterViewHolder_ViewBinding(UnionNCommentChildAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.moreTv = Utils.findRequiredViewAsType(source, R.id.more_comment_tv, "field 'moreTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UnionNCommentChildAdapter.FooterViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreTv = null;
  }
}
