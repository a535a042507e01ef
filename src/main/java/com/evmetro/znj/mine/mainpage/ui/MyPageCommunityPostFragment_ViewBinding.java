/*
 * Attaches the post list fragment's pull-to-refresh list and its "no data" label to the fragment
 * by id lookup under the given view. Only a root-view constructor exists, so the caller supplies
 * the fragment's inflated layout. unbind clears both fields and refuses a second call.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class MyPageCommunityPostFragment_ViewBinding implements Unbinder {
  private MyPageCommunityPostFragment target;

  public MyPageCommunityPostFragment_ViewBinding(MyPageCommunityPostFragment target, View source) {
    this.target = target;

    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_page_post_recycler, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.my_page_post_nodata, "field 'nodata'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPageCommunityPostFragment target = this.target;
    // target is nulled on the first unbind, which makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshRecyclerView = null;
    target.nodata = null;
  }
}
