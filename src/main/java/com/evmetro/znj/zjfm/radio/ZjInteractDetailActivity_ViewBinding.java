/*
 * Binds the views ZjInteractDetailActivity uses to the activity's fields, and sends clicks on the
 * head, reward and comment views to the activity's onViewClicked. Those three clickable views are
 * also stored in this object, so unbind can detach their listeners after nulling the activity's
 * fields. unbind may run only once.
 */
package com.evmetro.znj.zjfm.radio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.viewgroup.StickScrollView;
import com.evmetro.znj.R;

public class ZjInteractDetailActivity_ViewBinding implements Unbinder {
  private ZjInteractDetailActivity target;

  /**
   * Kept here because unbind nulls the activity's field first and still needs the view to remove
   * its listener.
   */
  private View ivRewardView;

  private View ivCommentView;

  private View ivHeadView;

  public ZjInteractDetailActivity_ViewBinding(ZjInteractDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ZjInteractDetailActivity_ViewBinding(final ZjInteractDetailActivity target, View source) {
    this.target = target;

    View view;
    // 与 ZjPostDetailActivity 共用 zjfm_activity_post_detail，滚动区的 id 是 scrollView
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", StickScrollView.class);
    // findRequiredView throws if the id is missing, and castView then checks that the view has the
    // expected type.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", SimpleDraweeView.class);
    ivHeadView = view;
    // A debouncing listener, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three clickable views share this handler, so the activity must tell them apart by
        // the clicked view.
        target.onViewClicked(clicked);
      }
    });
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_reward, "field 'ivReward' and method 'onViewClicked'");
    target.ivReward = Utils.castView(view, R.id.iv_reward, "field 'ivReward'", ImageView.class);
    ivRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.tvRewardNum = Utils.findRequiredViewAsType(source, R.id.tv_reward_num, "field 'tvRewardNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onViewClicked'");
    target.ivComment = Utils.castView(view, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    ivCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ZjInteractDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.ivHead = null;
    target.tvAuthor = null;
    target.tvLevel = null;
    target.tvDate = null;
    target.ivReward = null;
    target.tvContent = null;
    target.layoutContent = null;
    target.tvRewardNum = null;
    target.tvCommentNum = null;
    target.ivComment = null;
    target.tvReadCount = null;

    // The anonymous listeners hold the final target, so removing them through the stored views
    // drops the views' references back to the activity.
    ivRewardView.setOnClickListener(null);
    ivRewardView = null;
    ivCommentView.setOnClickListener(null);
    ivCommentView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
  }
}
