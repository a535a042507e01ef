/*
 * Fills a reply row holder with its nickname and content text views by id, and nulls them again on
 * unbind. Both lookups are required, so a missing view, or one of the wrong type, fails at binding
 * time.
 */
package com.evmetro.znj.union.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class UnionNCommentChildAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private UnionNCommentChildAdapter.ItemViewHolder target;

  public UnionNCommentChildAdapter$ItemViewHolder_ViewBinding(UnionNCommentChildAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.user_nick_tv, "field 'userName'", TextView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content_tv, "field 'commentContent'", TextView.class);
  }

  @Override
  public void unbind() {
    UnionNCommentChildAdapter.ItemViewHolder target = this.target;
    // Guards against unbinding twice: the first call clears target and the next one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.commentContent = null;
  }
}
