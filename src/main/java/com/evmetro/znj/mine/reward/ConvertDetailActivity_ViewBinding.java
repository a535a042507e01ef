/*
 * Binds nine views of ConvertDetailActivity to its fields by id and clears them in unbind. The
 * one-argument constructor searches from the window's decor view, so it must run after the
 * activity's content view has been set. A second unbind throws IllegalStateException.
 */
package com.evmetro.znj.mine.reward;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.reward.view.ConvertButtonLayout;

public class ConvertDetailActivity_ViewBinding implements Unbinder {
  private ConvertDetailActivity target;

  public ConvertDetailActivity_ViewBinding(ConvertDetailActivity target) {
    // Using the decor view as the root lets the search cover the whole window, including the
    // toolbar.
    this(target, target.getWindow().getDecorView());
  }

  public ConvertDetailActivity_ViewBinding(ConvertDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the activity's
    // layout must declare all nine ids.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
    target.adBanner = Utils.findRequiredViewAsType(source, R.id.advert_banner, "field 'adBanner'", AdBanner.class);
    target.convertName = Utils.findRequiredViewAsType(source, R.id.convert_name, "field 'convertName'", TextView.class);
    target.convertPrice = Utils.findRequiredViewAsType(source, R.id.convert_price, "field 'convertPrice'", TextView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'originalPrice'", TextView.class);
    target.goodNum = Utils.findRequiredViewAsType(source, R.id.good_num, "field 'goodNum'", TextView.class);
    target.convertEndTime = Utils.findRequiredViewAsType(source, R.id.convert_end_time, "field 'convertEndTime'", TextView.class);
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'buttonLayout'", ConvertButtonLayout.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    ConvertDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views once it is unbound.
    target.toolBar = null;
    target.adBanner = null;
    target.convertName = null;
    target.convertPrice = null;
    target.originalPrice = null;
    target.goodNum = null;
    target.convertEndTime = null;
    target.buttonLayout = null;
    target.mWebview = null;
  }
}
