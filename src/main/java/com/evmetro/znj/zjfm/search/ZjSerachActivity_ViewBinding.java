/*
 * Connects ZjSerachActivity's annotated view fields and its history-clear click handler to views
 * found under a root view, and later releases them under ButterKnife's Unbinder contract. The
 * one-argument constructor uses the window's decor view as that root. Each findRequired lookup
 * needs the id to exist with the stated type. unbind nulls every field, detaches the listener, and
 * may be called only once.
 */
package com.evmetro.znj.zjfm.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.TagGroup;
import com.evmetro.znj.R;

public class ZjSerachActivity_ViewBinding implements Unbinder {
  private ZjSerachActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View viewSearchHistoryClear;

  @UiThread
  public ZjSerachActivity_ViewBinding(ZjSerachActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZjSerachActivity_ViewBinding(final ZjSerachActivity target, View source) {
    this.target = target;

    target.mSearchShopTg = Utils.findRequiredViewAsType(source, R.id.search_home_tag_group, "field 'mSearchShopTg'", TagGroup.class);
    target.mSearchHistoryTag = Utils.findRequiredViewAsType(source, R.id.search_history_tag_group, "field 'mSearchHistoryTag'", TagGroup.class);
    target.mSearchBg = Utils.findRequiredView(source, R.id.v_search_bg, "field 'mSearchBg'");
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.et_search_edit, "field 'mSearchEdit'", EditText.class);
    target.mIdGroup = Utils.findRequiredViewAsType(source, R.id.id_group, "field 'mIdGroup'", Group.class);
    target.mIdGroupHot = Utils.findRequiredViewAsType(source, R.id.id_group_hot, "field 'mIdGroupHot'", Group.class);
    target.mIdGroupHistory = Utils.findRequiredViewAsType(source, R.id.id_group_history, "field 'mIdGroupHistory'", Group.class);
    target.mSearchClose = Utils.findRequiredViewAsType(source, R.id.iv_search_close, "field 'mSearchClose'", ImageView.class);
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
    target.mAlbumBg = Utils.findRequiredView(source, R.id.v_album_bg, "field 'mAlbumBg'");
    target.mTvSearchCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'mTvSearchCancel'", TextView.class);
    viewSearchHistoryClear = Utils.findRequiredView(source, R.id.search_history_clear_iv, "method 'clickClearHistory'");
    // The debouncing listener drops a click that follows right after another one, so a double tap
    // opens only one confirm dialog.
    viewSearchHistoryClear.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClearHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZjSerachActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchShopTg = null;
    target.mSearchHistoryTag = null;
    target.mSearchBg = null;
    target.mSearchEdit = null;
    target.mIdGroup = null;
    target.mIdGroupHot = null;
    target.mIdGroupHistory = null;
    target.mSearchClose = null;
    target.mTvAll = null;
    target.mAlbumBg = null;
    target.mTvSearchCancel = null;

    // Removing the listener drops the view's reference to the activity through the anonymous click
    // handler.
    viewSearchHistoryClear.setOnClickListener(null);
    viewSearchHistoryClear = null;
  }
}
