/*
 * ButterKnife binding for the forum search result screen. The constructors find the title bar and
 * the pull-to-refresh list in the view tree and assign them to the activity's fields. unbind
 * clears those fields and may run only once.
 */
package com.evmetro.znj.community.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.search.widget.ResultTitleLayout;

public class ForumResultActivity_ViewBinding implements Unbinder {
    private ForumResultActivity target;

    @UiThread
    public ForumResultActivity_ViewBinding(ForumResultActivity target) {
        // The single-argument form searches the window's decor view, so the activity's content
        // must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForumResultActivity_ViewBinding(ForumResultActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.search_result_title, "field 'titleLayout'", ResultTitleLayout.class);
        target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_to_recycler_view, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForumResultActivity target = this.target;
        // The first unbind clears target, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.mPullToRefreshRecyclerView = null;
    }
}
