/*
 * ButterKnife view binding for ShortVideoHeadView. The constructor looks up each child view by id,
 * stores it in the target's fields, and sends clicks on the praise and sort views to
 * target.onViewClicked. unbind reverses this by nulling those fields and detaching both listeners,
 * and it can succeed only once.
 */
package com.evmetro.znj.radio.shortvideo.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class ShortVideoHeadView_ViewBinding implements Unbinder {
    private ShortVideoHeadView target;

    private View tvPraiseView;
    private View tvSortView;

    @UiThread
    public ShortVideoHeadView_ViewBinding(ShortVideoHeadView target) {
        // The one-argument form searches the target itself for its children, which is how
        // ShortVideoHeadView.init binds.
        this(target, target);
    }

    @UiThread
    public ShortVideoHeadView_ViewBinding(final ShortVideoHeadView target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the quoted field if the id is missing or
        // the view has the wrong type.
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        target.tvVideoPubTime = Utils.findRequiredViewAsType(source, R.id.tv_video_pub_time, "field 'tvVideoPubTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_praise, "field 'tvPraise' and method 'onViewClicked'");
        target.tvPraise = Utils.castView(view, R.id.tv_praise, "field 'tvPraise'", TextImageView.class);
        // The clickable views are also kept here, so unbind can still remove their listeners after
        // the target's fields are cleared.
        tvPraiseView = view;
        // DebouncingOnClickListener drops rapid repeated clicks before doClick runs, so a double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvVideoFrom = Utils.findRequiredViewAsType(source, R.id.tv_video_from, "field 'tvVideoFrom'", TextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewClicked'");
        target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextImageView.class);
        tvSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShortVideoHeadView target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these fields null, setVideoInfo, showPraiseNume and showCommentNum return without
        // touching views.
        target.tvVideoTitle = null;
        target.tvVideoPubTime = null;
        target.tvPraise = null;
        target.tvVideoFrom = null;
        target.tvAuthor = null;
        target.tvDesc = null;
        target.tvCommentNum = null;
        target.tvSort = null;

        tvPraiseView.setOnClickListener(null);
        tvPraiseView = null;
        tvSortView.setOnClickListener(null);
        tvSortView = null;
    }
}
