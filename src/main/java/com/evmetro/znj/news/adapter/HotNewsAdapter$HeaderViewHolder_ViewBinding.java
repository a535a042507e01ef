/*
 * Binds HotNewsAdapter.HeaderViewHolder's mTopForCategory to the hot_news_top_for_category view
 * and fails if that view is missing. unbind nulls the field and throws on a second call, because
 * target is cleared first.
 */
package com.evmetro.znj.news.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class HotNewsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private HotNewsAdapter.HeaderViewHolder target;

  public HotNewsAdapter$HeaderViewHolder_ViewBinding(HotNewsAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.mTopForCategory = Utils.findRequiredView(source, R.id.hot_news_top_for_category, "field 'mTopForCategory'");
  }

  @Override
  public void unbind() {
    HotNewsAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopForCategory = null;
  }
}
