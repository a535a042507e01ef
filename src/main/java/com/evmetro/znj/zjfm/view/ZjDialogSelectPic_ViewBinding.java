/*
 * Connects the three buttons of the picture selection dialog to its single `onViewClicked`
 * handler, which is passed the clicked view so it can tell camera, gallery and cancel apart. No
 * field is assigned on the dialog, so `unbind` only clears the target and the listeners.
 */
package com.evmetro.znj.zjfm.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ZjDialogSelectPic_ViewBinding implements Unbinder {
  private ZjDialogSelectPic target;

  private View dialogTakePictureView;
  private View dialogGalleryView;
  private View shopTellCancelView;

  public ZjDialogSelectPic_ViewBinding(final ZjDialogSelectPic target, View source) {
    this.target = target;

    View view;
    dialogTakePictureView = view = Utils.findRequiredView(source, R.id.dialog_take_picture, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method; the view argument is the only thing that tells
        // them apart.
        target.onViewClicked(p0);
      }
    });
    dialogGalleryView = view = Utils.findRequiredView(source, R.id.dialog_gallery, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    shopTellCancelView = view = Utils.findRequiredView(source, R.id.shop_tell_cancel_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is kept only as a marker here; calling `unbind` twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    dialogTakePictureView.setOnClickListener(null);
    dialogTakePictureView = null;
    dialogGalleryView.setOnClickListener(null);
    dialogGalleryView = null;
    shopTellCancelView.setOnClickListener(null);
    shopTellCancelView = null;
  }
}
