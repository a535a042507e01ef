/*
 * Binds the fragment's cancel button and sends debounced clicks to cancelCollect, after the parent
 * binding has bound its views; unbind clears this binding's references, then the parent's, and
 * fails if called twice.
 */
package com.evmetro.znj.union.collect;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment_ViewBinding;

public class UnionCollectAlbumFragment_ViewBinding extends BaseZJRefreshFragment_ViewBinding {
  private UnionCollectAlbumFragment target;

  private View btnCollectCancelView;

  public UnionCollectAlbumFragment_ViewBinding(final UnionCollectAlbumFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string is used in that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_collect_cancel, "field 'btn_collect_cancel' and method 'cancelCollect'");
    target.btn_collect_cancel = Utils.castView(view, R.id.btn_collect_cancel, "field 'btn_collect_cancel'", Button.class);
    // Kept so that unbind can detach the listener from the view.
    btnCollectCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelCollect();
      }
    });
  }

  @Override
  public void unbind() {
    UnionCollectAlbumFragment target = this.target;
    // The target is nulled below, so a second unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_collect_cancel = null;

    btnCollectCancelView.setOnClickListener(null);
    btnCollectCancelView = null;

    // The parent binding is cleared only after this class's own references.
    super.unbind();
  }
}
