/*
 * Finds the fragment's WebView in the given source view and assigns it to mWebView; unbind nulls
 * that field once and throws IllegalStateException if called again.
 */
package com.evmetro.znj.locallife.productdetail.below;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class GraphicDetailFragment_ViewBinding implements Unbinder {
  private GraphicDetailFragment target;

  public GraphicDetailFragment_ViewBinding(GraphicDetailFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.graphic_detail_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    GraphicDetailFragment target = this.target;
    // A second unbind finds the target already cleared and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
