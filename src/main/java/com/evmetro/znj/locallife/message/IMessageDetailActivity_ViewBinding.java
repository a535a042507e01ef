/*
 * Binds the views of an IMessageDetailActivity to its fields and connects five click listeners to
 * its handler methods, then undoes all of it in unbind. The constructor looks up each required
 * view under the given root and assigns it to the activity. It keeps each clickable view in a
 * field so unbind can later detach its listener. unbind works once per binding; a second call
 * throws IllegalStateException because target is already null.
 */
package com.evmetro.znj.locallife.message;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class IMessageDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses it as the flag that bindings are still live.
     */
    private IMessageDetailActivity target;
    /**
     * Holds the reply field's view so unbind can remove its listener; the next four fields do the
     * same for the other clickable views.
     */
    private View view7f090b2b;
    private View view7f0909b2;
    private View view7f09093d;
    private View view7f0903d1;
    private View view7f0903d3;

    public IMessageDetailActivity_ViewBinding(IMessageDetailActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity layout
        // are found.
        this(target, target.getWindow().getDecorView());
    }

    public IMessageDetailActivity_ViewBinding(final IMessageDetailActivity target, View source) {
        this.target = target;

        View view;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
        target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_message_im, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
        // Throws if the id is absent; the description string names the field and method for that
        // error message.
        view = Utils.findRequiredView(source, R.id.topic_et_reply, "field 'replyEditText' and method 'keybroadOnClick'");
        target.replyEditText = Utils.castView(view, R.id.topic_et_reply, "field 'replyEditText'", EditText.class);
        view7f090b2b = view;
        // The debouncing listener ignores a repeat tap that arrives before the previous click has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.keybroadOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.send_msg, "field 'sendButton' and method 'sendMessage'");
        target.sendButton = Utils.castView(view, R.id.send_msg, "field 'sendButton'", AwesomeTextView.class);
        view7f0909b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.sendMessage();
            }
        });
        target.emojiContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'emojiContainer'", FrameLayout.class);
        target.relKeybroad = Utils.findRequiredViewAsType(source, R.id.rel_keybroad, "field 'relKeybroad'", LinearLayout.class);
        // root_layout gets a listener but no field, so a tap on the background calls hideKetboard.
        view = Utils.findRequiredView(source, R.id.root_layout, "method 'hideKetboard'");
        view7f09093d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.hideKetboard();
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_forum_post_add, "method 'addOnClick'");
        view7f0903d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.addOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_forum_post_emjo, "method 'emojiOnClick'");
        view7f0903d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.emojiOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        IMessageDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so any later call fails the null check above.
        this.target = null;

        target.toolBar = null;
        target.mPullToRefreshRecyclerView = null;
        target.replyEditText = null;
        target.sendButton = null;
        target.emojiContainer = null;
        target.relKeybroad = null;

        // Each listener is removed before its view reference is dropped, so the views stop holding
        // listeners that capture the activity.
        view7f090b2b.setOnClickListener(null);
        view7f090b2b = null;
        view7f0909b2.setOnClickListener(null);
        view7f0909b2 = null;
        view7f09093d.setOnClickListener(null);
        view7f09093d = null;
        view7f0903d1.setOnClickListener(null);
        view7f0903d1 = null;
        view7f0903d3.setOnClickListener(null);
        view7f0903d3 = null;
    }
}
