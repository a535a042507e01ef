/*
 * Binds GoodsAllDiscussActivity to its views: finds the toolbar, the goods image and the goods
 * name by id and attaches a debounced click on the post button. unbind nulls these fields, removes
 * the listener and throws if it is called twice.
 */
package com.evmetro.znj.community.forum;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class GoodsAllDiscussActivity_ViewBinding implements Unbinder {
  private GoodsAllDiscussActivity target;

  private View btnPostClickView;

  /**
   * Uses the window's decor view as the search root, so the content view must be set before this
   * runs.
   */
  public GoodsAllDiscussActivity_ViewBinding(GoodsAllDiscussActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsAllDiscussActivity_ViewBinding(final GoodsAllDiscussActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
    target.goodsImgIv = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'goodsImgIv'", SimpleDraweeView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.iv_goods_name, "field 'goodsNameTv'", TextView.class);
    View view;
    // Only a click handler is bound here; the post button has no field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_post, "method 'postNewForum'");
    btnPostClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postNewForum();
      }
    });
  }

  @Override
  public void unbind() {
    GoodsAllDiscussActivity target = this.target;
    // The target is null after the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.goodsImgIv = null;
    target.goodsNameTv = null;

    btnPostClickView.setOnClickListener(null);
    btnPostClickView = null;
  }
}
