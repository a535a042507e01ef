/*
 * Binds the tag application screen's toolbar and web view into the activity's fields, and routes
 * clicks on the application button to `doTagApplication`. `unbind` reverses this once, nulling the
 * fields and detaching the listener.
 */
package com.evmetro.znj.mine.tag.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class TagApplicationActivity_ViewBinding implements Unbinder {
  private TagApplicationActivity target;

  private View tagApplicationButtonView;

  public TagApplicationActivity_ViewBinding(TagApplicationActivity target) {
    // An activity passes its window's decor view as the root, so the IDs are searched across the
    // whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public TagApplicationActivity_ViewBinding(final TagApplicationActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    // The button gets only a click handler; it is stored solely so `unbind` can remove the
    // listener.
    View view = Utils.findRequiredView(source, R.id.tag_application_button, "method 'doTagApplication'");
    tagApplicationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doTagApplication();
      }
    });
  }

  @Override
  public void unbind() {
    TagApplicationActivity target = this.target;
    // `target` doubles as the bound flag; once it is null, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;

    tagApplicationButtonView.setOnClickListener(null);
    tagApplicationButtonView = null;
  }
}
