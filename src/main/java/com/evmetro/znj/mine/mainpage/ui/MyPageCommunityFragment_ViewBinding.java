/*
 * Binds the two text tabs of MyPageCommunityFragment, one for posts and one for replies, to the
 * fragment's fields and routes their clicks to showCommunityPost and showCommunityReply. unbind
 * reverses both steps and throws if it is called twice.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

/**
 * Unbinder for one fragment instance and its view hierarchy.
 */
public class MyPageCommunityFragment_ViewBinding implements Unbinder {
  private MyPageCommunityFragment target;

  private View view2131297923;

  private View view2131297924;

  /**
   * Unlike the activity binding, this class has only a root-view constructor, so the caller must
   * pass the fragment's inflated view.
   */
  @UiThread
  public MyPageCommunityFragment_ViewBinding(final MyPageCommunityFragment target, View source) {
    this.target = target;

    View view;
    // The same View goes into mPost and view2131297923, so unbind can still detach the listener
    // after mPost is nulled.
    view = Utils.findRequiredView(source, R.id.my_page_community_post, "field 'mPost' and method 'showCommunityPost'");
    target.mPost = Utils.castView(view, R.id.my_page_community_post, "field 'mPost'", TextView.class);
    view2131297923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCommunityPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_page_community_reply, "field 'mReply' and method 'showCommunityReply'");
    target.mReply = Utils.castView(view, R.id.my_page_community_reply, "field 'mReply'", TextView.class);
    view2131297924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCommunityReply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPageCommunityFragment target = this.target;
    // target becomes null after the first unbind, so a repeated call throws instead of
    // dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPost = null;
    target.mReply = null;

    // Detaching both listeners drops their references to the fragment.
    view2131297923.setOnClickListener(null);
    view2131297923 = null;
    view2131297924.setOnClickListener(null);
    view2131297924 = null;
  }
}
