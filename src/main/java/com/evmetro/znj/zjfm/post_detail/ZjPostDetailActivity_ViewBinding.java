/*
 * Connects ZjPostDetailActivity's view fields and click handler to a layout root, and disconnects
 * them in unbind. The one-argument constructor uses the window's decor view as the root. The
 * two-argument constructor looks up each id and fails if a view is missing or of the wrong type.
 * It routes taps on the reward and comment icons to onViewClicked through debouncing listeners,
 * and keeps those two views so unbind can detach them.
 */
package com.evmetro.znj.zjfm.post_detail;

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

public class ZjPostDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private ZjPostDetailActivity target;

  /**
   * Reward icon, kept only so unbind can remove its click listener.
   */
  private View view2131297495;

  /**
   * Comment icon, kept only so unbind can remove its click listener.
   */
  private View view2131297425;

  public ZjPostDetailActivity_ViewBinding(ZjPostDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZjPostDetailActivity_ViewBinding(final ZjPostDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SimpleDraweeView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    // The same view becomes both the ivReward field and a click target, so it is found untyped
    // first and then cast.
    view = Utils.findRequiredView(source, R.id.iv_reward, "field 'ivReward' and method 'onViewClicked'");
    target.ivReward = Utils.castView(view, R.id.iv_reward, "field 'ivReward'", ImageView.class);
    view2131297495 = view;
    // The debouncing listener drops taps that follow another too quickly, so a double tap cannot
    // open a dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRewardNum = Utils.findRequiredViewAsType(source, R.id.tv_reward_num, "field 'tvRewardNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onViewClicked'");
    target.ivComment = Utils.castView(view, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    view2131297425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", StickScrollView.class);
  }

  /**
   * Allowed only once: target is nulled first, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ZjPostDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvLevel = null;
    target.tvAuthor = null;
    target.tvDate = null;
    target.tvReadCount = null;
    target.tvContent = null;
    target.layoutContent = null;
    target.ivReward = null;
    target.tvRewardNum = null;
    target.ivComment = null;
    target.tvCommentNum = null;
    target.scrollView = null;

    // Detaching the listeners means the views no longer hold the activity through the anonymous
    // click handlers.
    view2131297495.setOnClickListener(null);
    view2131297495 = null;
    view2131297425.setOnClickListener(null);
    view2131297425 = null;
  }
}
