/*
 * Connects the cart fragment's fields and tap handlers to its inflated views, and undoes this on
 * unbind. The constructor looks up each view and throws if a required id is absent. Debounced
 * listeners forward taps on the empty area and the close icon to clickListener and clickClose.
 */
package com.evmetro.znj.zjfm.live;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.view.ZjRefreshBtmFixedDlg_ViewBinding;

public class ZjLiveShoppingCartFragment_ViewBinding extends ZjRefreshBtmFixedDlg_ViewBinding {
  private ZjLiveShoppingCartFragment target;

  private View viewContainerEmpty;

  private View viewClose;

  public ZjLiveShoppingCartFragment_ViewBinding(ZjLiveShoppingCartFragment target, View source) {
    super(target, source);

    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.goodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'goodsCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.container_empty, "method 'clickListener'");
    viewContainerEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
  }

  @Override
  public void unbind() {
    ZjLiveShoppingCartFragment target = this.target;
    // A second unbind fails here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.goodsCount = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment. The base binding is released last.
    viewContainerEmpty.setOnClickListener(null);
    viewContainerEmpty = null;
    viewClose.setOnClickListener(null);
    viewClose = null;

    super.unbind();
  }
}
