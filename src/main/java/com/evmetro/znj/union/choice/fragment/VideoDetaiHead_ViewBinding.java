/*
 * Connects VideoDetaiHead's fields to the views of its inflated layout and routes clicks on the
 * arrow, collect, sort and selections views to onViewClicked, which dispatches on the view id. The
 * clickable views are also kept in fields of their own, so unbind can detach their listeners after
 * clearing the head's fields. unbind clears target, so a second call throws.
 */
package com.evmetro.znj.union.choice.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.view.ExpandableTextView;

public class VideoDetaiHead_ViewBinding implements Unbinder {
    private VideoDetaiHead target;

    /**
     * Kept only so that unbind can remove the listeners; tvSelectionsView has no matching field in
     * the head.
     */
    private View ivOpenCloseView;
    private View tvCollectView;
    private View tvSortTypeView;
    private View tvSelectionsView;

    public VideoDetaiHead_ViewBinding(VideoDetaiHead target) {
        // The head is its own layout root, so it serves as the source for every lookup.
        this(target, target);
    }

    public VideoDetaiHead_ViewBinding(final VideoDetaiHead target, View source) {
        this.target = target;

        View view;
        target.videoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'videoTitle'", TextView.class);
        target.videoDate = Utils.findRequiredViewAsType(source, R.id.tv_video_date, "field 'videoDate'", TextView.class);
        target.playNum = Utils.findRequiredViewAsType(source, R.id.tv_video_play_num, "field 'playNum'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", ExpandableTextView.class);
        // findRequiredView followed by castView keeps the untyped view for the listener and
        // type-checks it for the field.
        view = Utils.findRequiredView(source, R.id.iv_open_close, "field 'ivOpenClose' and method 'onViewClicked'");
        target.ivOpenClose = Utils.castView(view, R.id.iv_open_close, "field 'ivOpenClose'", ImageView.class);
        ivOpenCloseView = view;
        // Butter Knife's debouncing listener filters out rapid repeat clicks before it calls
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
        target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
        tvCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvSelections = Utils.findRequiredViewAsType(source, R.id.rv_selections, "field 'rvSelections'", RecyclerView.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sort_type, "field 'tvSortType' and method 'onViewClicked'");
        target.tvSortType = Utils.castView(view, R.id.tv_sort_type, "field 'tvSortType'", TextView.class);
        tvSortTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.headerTip= Utils.findRequiredViewAsType(source,R.id.tv_header_tip, "field 'headerTip'", TextView.class);
        // Only the listener is bound here, because the selections label has no field in the head.
        view = Utils.findRequiredView(source, R.id.tv_selections, "method 'onViewClicked'");
        tvSelectionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VideoDetaiHead target = this.target;
        // Fails fast on a second unbind, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoTitle = null;
        target.videoDate = null;
        target.playNum = null;
        target.tvDesc = null;
        target.ivOpenClose = null;
        target.tvCollect = null;
        target.rvSelections = null;
        target.tvCommentNum = null;
        target.tvSortType = null;
        target.headerTip = null;

        // The listeners are cleared so the views no longer call into the head after unbind.
        ivOpenCloseView.setOnClickListener(null);
        ivOpenCloseView = null;
        tvCollectView.setOnClickListener(null);
        tvCollectView = null;
        tvSortTypeView.setOnClickListener(null);
        tvSortTypeView = null;
        tvSelectionsView.setOnClickListener(null);
        tvSelectionsView = null;
    }
}
