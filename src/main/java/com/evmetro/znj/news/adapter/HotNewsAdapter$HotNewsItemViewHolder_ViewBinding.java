/*
 * Fills the ten view fields of HotNewsAdapter.HotNewsItemViewHolder from an item view by id, and
 * clears them again in unbind. Each lookup is required, so a layout missing any of these ids fails
 * at construction rather than on first use.
 */
package com.evmetro.znj.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HotNewsAdapter$HotNewsItemViewHolder_ViewBinding implements Unbinder {
  private HotNewsAdapter.HotNewsItemViewHolder target;

  public HotNewsAdapter$HotNewsItemViewHolder_ViewBinding(HotNewsAdapter.HotNewsItemViewHolder target, View source) {
    this.target = target;

    // The AsType lookups also cast to the named view class and fail if the view has another type.
    target.mNoIv = Utils.findRequiredViewAsType(source, R.id.hot_news_no_iv, "field 'mNoIv'", ImageView.class);
    target.mNoTv = Utils.findRequiredViewAsType(source, R.id.hot_news_no_tv, "field 'mNoTv'", TextView.class);
    target.mPreviewImage = Utils.findRequiredViewAsType(source, R.id.hot_news_preview_image, "field 'mPreviewImage'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.hot_news_title, "field 'mTitle'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.hot_news_date, "field 'mDate'", TextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.hot_news_tag, "field 'mTag'", AwesomeTextView.class);
    target.mSourceText = Utils.findRequiredViewAsType(source, R.id.hot_news_source_text, "field 'mSourceText'", TextView.class);
    target.mSourceIcon = Utils.findRequiredViewAsType(source, R.id.hot_news_source_icon, "field 'mSourceIcon'", SimpleDraweeView.class);
    // mCountIcon is looked up untyped, as a plain View.
    target.mCountIcon = Utils.findRequiredView(source, R.id.hot_news_count_icon, "field 'mCountIcon'");
    target.mCount = Utils.findRequiredViewAsType(source, R.id.hot_news_count, "field 'mCount'", TextView.class);
  }

  @Override
  public void unbind() {
    HotNewsAdapter.HotNewsItemViewHolder target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder drop its view references after unbind.
    target.mNoIv = null;
    target.mNoTv = null;
    target.mPreviewImage = null;
    target.mTitle = null;
    target.mDate = null;
    target.mTag = null;
    target.mSourceText = null;
    target.mSourceIcon = null;
    target.mCountIcon = null;
    target.mCount = null;
  }
}
