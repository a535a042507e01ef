/*
 * Binds five views from the fragment's layout to fields of ZjSendSoundFragment, and unbind sets
 * them to null again. The constructor needs a view that already contains all five ids, and unbind
 * may run only once.
 */
package com.evmetro.znj.zjfm.post_detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ZjSendSoundFragment_ViewBinding implements Unbinder {
  private ZjSendSoundFragment target;

  public ZjSendSoundFragment_ViewBinding(ZjSendSoundFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequired lookups throw when an id is missing, so a layout without any of
    // these five views fails here, not later.
    target.tvPressSpeek = Utils.findRequiredViewAsType(source, R.id.tvPressSpeek, "field 'tvPressSpeek'", TextView.class);
    target.ivStatusBg = Utils.findRequiredViewAsType(source, R.id.ivStatusBg, "field 'ivStatusBg'", ImageView.class);
    target.layoutCount = Utils.findRequiredView(source, R.id.layoutCount, "field 'layoutCount'");
    // The field tvCount is bound to the view with id tv_countdown, so the field name and the
    // layout id differ.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCount'", TextView.class);
    target.view_unable = Utils.findRequiredView(source, R.id.view_unable, "field 'view_unable'");
  }

  @Override
  public void unbind() {
    ZjSendSoundFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPressSpeek = null;
    target.ivStatusBg = null;
    target.layoutCount = null;
    target.tvCount = null;
    target.view_unable = null;
  }
}
