/*
 * Binds an Html5Activity's views to its fields by looking each one up by id in a source view: the
 * toolbar, the close and back images, the swipe-refresh layout, the progress bar, the web view and
 * the right toolbar image. Clicks on the close and back views go to the activity's closeClick and
 * backClick through debouncing listeners. The one-argument constructor uses the window's decor
 * view as the source, so it needs the content view to be set already. unbind clears every field
 * and both listeners, and it may run only once.
 */
package com.evmetro.znj.common.html5;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.html5.widget.ScrollSwipeRefreshLayout;
import com.evmetro.znj.common.html5.widget.X5WebView;

public class Html5Activity_ViewBinding implements Unbinder {
  private Html5Activity target;

  /**
   * Holds the close view so unbind can remove its click listener after target.closeTv has been
   * nulled.
   */
  private View view2131299089;

  /**
   * Holds the back view for the same reason, paired with backIv.
   */
  private View view2131299091;

  public Html5Activity_ViewBinding(Html5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Html5Activity_ViewBinding(final Html5Activity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with an exception that quotes the
    // description string, so a layout without this id cannot be bound.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
    view = Utils.findRequiredView(source, R.id.toolbar_close, "field 'closeTv' and method 'closeClick'");
    target.closeTv = Utils.castView(view, R.id.toolbar_close, "field 'closeTv'", ImageView.class);
    view2131299089 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap calls
    // closeClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'backIv' and method 'backClick'");
    target.backIv = Utils.castView(view, R.id.toolbar_left, "field 'backIv'", ImageView.class);
    view2131299091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeLayout'", ScrollSwipeRefreshLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.WebViewProgress, "field 'mProgressBar'", ProgressBar.class);
    target.mCurrentWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mCurrentWebView'", X5WebView.class);
    target.seting_icon = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'seting_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    Html5Activity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.closeTv = null;
    target.backIv = null;
    target.swipeLayout = null;
    target.mProgressBar = null;
    target.mCurrentWebView = null;
    target.seting_icon = null;

    // Listeners are removed through the saved view references, because the matching target fields
    // were already cleared above.
    view2131299089.setOnClickListener(null);
    view2131299089 = null;
    view2131299091.setOnClickListener(null);
    view2131299091 = null;
  }
}
