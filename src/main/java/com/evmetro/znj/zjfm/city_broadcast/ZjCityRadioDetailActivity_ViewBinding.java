/*
 * Wires ZjCityRadioDetailActivity's annotated fields and its click handler to views in its layout,
 * and undoes that wiring in unbind. The constructor looks up five views by id into the activity's
 * fields and routes clicks on three of them to clickListener. Those three clickable views are kept
 * in fields so that unbind can detach their listeners.
 */
package com.evmetro.znj.zjfm.city_broadcast;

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

public class ZjCityRadioDetailActivity_ViewBinding implements Unbinder {
  private ZjCityRadioDetailActivity target;

  private View view2131297475;
  private View view2131299099;
  private View view2131299091;

  @UiThread
  public ZjCityRadioDetailActivity_ViewBinding(ZjCityRadioDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZjCityRadioDetailActivity_ViewBinding(final ZjCityRadioDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.tv_channel_desc, "field 'desc'", TextView.class);
    target.radioBg = Utils.findRequiredViewAsType(source, R.id.iv_radio_bg, "field 'radioBg'", SimpleDraweeView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", SimpleDraweeView.class);
    // This view is both a bound field and a click source, so it is found once, cast for the field
    // and stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'playIv' and method 'clickListener'");
    target.playIv = Utils.castView(view, R.id.iv_play, "field 'playIv'", ImageView.class);
    view2131297475 = view;
    // Clicks go through butterknife's debouncing listener, which ignores further clicks until the
    // main thread has handled the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_title_icon, "method 'clickListener'");
    view2131299099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'clickListener'");
    view2131299091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZjCityRadioDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.desc = null;
    target.radioBg = null;
    target.ivPic = null;
    target.playIv = null;

    // Removing the listeners means the views no longer hold callbacks into the activity after
    // unbind.
    view2131297475.setOnClickListener(null);
    view2131297475 = null;
    view2131299099.setOnClickListener(null);
    view2131299099 = null;
    view2131299091.setOnClickListener(null);
    view2131299091 = null;
  }
}
