/*
 * Connects each field of ForumDetailCommentAdapter.CommentViewHolder to its view inside a comment
 * row, and later detaches them. The constructor looks up every view by id inside source and
 * assigns it to the holder, so it can only run once the row layout has been inflated. unbind then
 * clears the same fields so the holder stops referencing those views. Each lookup throws if the id
 * is absent or the view has another type, and the quoted field name appears in the message.
 */
package com.evmetro.znj.community.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;

public class ForumDetailCommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private ForumDetailCommentAdapter.CommentViewHolder target;

  public ForumDetailCommentAdapter$CommentViewHolder_ViewBinding(ForumDetailCommentAdapter.CommentViewHolder target, View source) {
    this.target = target;

    target.userLogo = Utils.findRequiredViewAsType(source, R.id.forum_reply_user_logo, "field 'userLogo'", MyImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.forum_reply_user_name, "field 'userName'", TextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.forum_reply_user_level, "field 'userLevel'", AwesomeTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.forum_reply_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.forum_reply_content, "field 'tvContent'", TextView.class);
    target.iHost = Utils.findRequiredViewAsType(source, R.id.forum_reply_host, "field 'iHost'", ImageView.class);
    target.imgContainer = Utils.findRequiredViewAsType(source, R.id.forum_reply_img_container, "field 'imgContainer'", IntelliAlignmentLayout.class);
    target.loadMore = Utils.findRequiredViewAsType(source, R.id.forum_reply_load_more, "field 'loadMore'", TextView.class);
    target.deleteFlagg = Utils.findRequiredViewAsType(source, R.id.forum_reply_delete_flag, "field 'deleteFlagg'", TextImageView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.forum_reply_content_container, "field 'contentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ForumDetailCommentAdapter.CommentViewHolder target = this.target;
    // A second unbind fails here rather than clearing a holder that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userLogo = null;
    target.userName = null;
    target.userLevel = null;
    target.tvDate = null;
    target.tvContent = null;
    target.iHost = null;
    target.imgContainer = null;
    target.loadMore = null;
    target.deleteFlagg = null;
    target.contentContainer = null;
  }
}
