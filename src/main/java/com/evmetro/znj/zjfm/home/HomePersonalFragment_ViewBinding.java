/*
 * Connects HomePersonalFragment's layout to its fields and sends taps on five views to its
 * onViewClicked method. The constructor finds each required view in the source by id, stores the
 * text and image views in the fragment's fields, and keeps its own references to the clickable
 * views. unbind nulls the fragment fields, detaches every click listener and clears those
 * references. unbind may run only once per instance.
 */
package com.evmetro.znj.zjfm.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class HomePersonalFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also marks the bindings as released.
   */
  private HomePersonalFragment target;

  /**
   * The five view references exist only so unbind can remove their listeners; tv_attention and the
   * other text taps are not stored on the fragment.
   */
  private View viewRealHeadBg;

  private View viewAttention;

  private View viewSelected;

  private View viewInteract;

  private View viewMessage;

  @UiThread
  public HomePersonalFragment_ViewBinding(final HomePersonalFragment target, View source) {
    this.target = target;

    View view;
    target.mTvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mTvUserLevel'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'userName'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", SimpleDraweeView.class);
    // v_real_head_bg is the only view that is both a fragment field and a click source.
    view = Utils.findRequiredView(source, R.id.v_real_head_bg, "field 'v_real_head_bg' and method 'onViewClicked'");
    target.v_real_head_bg = view;
    viewRealHeadBg = view;
    // The debouncing listener drops a tap that comes before the previous one has been handled, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_attention, "method 'onViewClicked'");
    viewAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selected, "method 'onViewClicked'");
    viewSelected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interact, "method 'onViewClicked'");
    viewInteract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "method 'onViewClicked'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePersonalFragment target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserLevel = null;
    target.userName = null;
    target.iv_head = null;
    target.v_real_head_bg = null;
    target.tv_num = null;

    // Removing the listeners lets the views stop reaching the fragment through the anonymous
    // listeners that capture it.
    viewRealHeadBg.setOnClickListener(null);
    viewRealHeadBg = null;
    viewAttention.setOnClickListener(null);
    viewAttention = null;
    viewSelected.setOnClickListener(null);
    viewSelected = null;
    viewInteract.setOnClickListener(null);
    viewInteract = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
  }
}
