/*
 * Binds the message input area of MessageFragment. It looks up the reply box and emoji container
 * and connects the send, emoji and picture buttons to the fragment's click methods. unbind later
 * reverses all of this and can run only once.
 */
package com.evmetro.znj.broadcast.vdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MessageFragment target;

  private View sendView;
  private View emojiView;
  private View picView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted text names the field in that error.
    target.etReply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'etReply'", EditText.class);
    target.emojiContainer = Utils.findRequiredViewAsType(source, R.id.emoji_container, "field 'emojiContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'clickSend'");
    sendView = view;
    // DebouncingOnClickListener ignores taps that arrive before its debounce resets, so a quick
    // double tap on send calls clickSend once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_emoji, "method 'clickEmoji'");
    emojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEmoji();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic, "method 'clickPic'");
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPic();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // Rejects a second unbind. After this call the fragment's bound fields are null, so fragment
    // code must not use them once unbinding has happened.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReply = null;
    target.emojiContainer = null;

    // Clearing each listener releases the click handlers, which hold the fragment as target.
    sendView.setOnClickListener(null);
    sendView = null;
    emojiView.setOnClickListener(null);
    emojiView = null;
    picView.setOnClickListener(null);
    picView = null;
  }
}
