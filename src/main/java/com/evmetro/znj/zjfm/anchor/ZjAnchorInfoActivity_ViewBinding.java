/*
 * Assigns ZjAnchorInfoActivity's view fields by id and sends close-icon taps to clickClose. unbind
 * clears those fields and the listener again. Every lookup is a required one, so the layout must
 * already be inflated when the constructor runs.
 */
package com.evmetro.znj.zjfm.anchor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class ZjAnchorInfoActivity_ViewBinding implements Unbinder {
  private ZjAnchorInfoActivity target;

  private View ivCloseView;

  @UiThread
  public ZjAnchorInfoActivity_ViewBinding(ZjAnchorInfoActivity target) {
    // All id lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZjAnchorInfoActivity_ViewBinding(final ZjAnchorInfoActivity target, View source) {
    this.target = target;

    target.mItemFmImage = Utils.findRequiredViewAsType(source, R.id.item_fm_image, "field 'mItemFmImage'", SimpleDraweeView.class);
    target.iv_head_bg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'iv_head_bg'", SimpleDraweeView.class);
    target.mTvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'mTvInfoTitle'", TextView.class);
    target.mTvInfoDes = Utils.findRequiredViewAsType(source, R.id.tv_info_des, "field 'mTvInfoDes'", TextView.class);
    // The close view is kept in ivCloseView so unbind can still detach its listener after the
    // activity field has been cleared.
    View view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'clickClose'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener filters out rapid repeated taps before it calls clickClose.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZjAnchorInfoActivity target = this.target;
    // Only one unbind is allowed: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemFmImage = null;
    target.iv_head_bg = null;
    target.mTvInfoTitle = null;
    target.mTvInfoDes = null;
    target.mIvClose = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
