/*
 * Connects the comment fragment's layout to its fields and click handlers, in the form ButterKnife
 * generates. The constructor looks up each required view under `source`, casts it to the field's
 * type and assigns it on the fragment. It puts a debounced click listener on seven of those views,
 * each of which calls one handler method on the fragment. `unbind` then nulls every fragment field
 * and removes those listeners; it may run only once per binding.
 */
package com.evmetro.znj.zjfm.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.main.widget.BadgeView;

public class ZjCommentFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, so a null value means the bindings are already cleared.
   */
  private ZjCommentFragment target;

  /**
   * The clickable views are kept here only so that `unbind` can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View etInputView;
  private View tvAnonymousView;
  private View ivAddEmojView;
  private View ivKeyboardView;
  private View ivAddOtherView;
  private View ivCommentTypeView;
  private View viewUnableView;

  public ZjCommentFragment_ViewBinding(final ZjCommentFragment target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the id is absent from `source`; the quoted description names
    // the field and method in that error message.
    etInputView = view = Utils.findRequiredView(source, R.id.et_input, "field 'etReply' and method 'cliceInputEt'");
    target.etReply = Utils.castView(view, R.id.et_input, "field 'etReply'", EditText.class);
    // `DebouncingOnClickListener` drops a click that follows another too quickly, so a double tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cliceInputEt();
      }
    });
    tvAnonymousView = view = Utils.findRequiredView(source, R.id.tv_anonymous, "field 'tvAnonymous' and method 'cliceAnonymous'");
    target.tvAnonymous = Utils.castView(view, R.id.tv_anonymous, "field 'tvAnonymous'", AwesomeTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cliceAnonymous();
      }
    });
    // Views with no click handler are found and cast in one call; no reference is kept, because
    // `unbind` has no listener to remove from them.
    target.layoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'layoutInput'", LinearLayout.class);
    ivAddEmojView = view = Utils.findRequiredView(source, R.id.iv_add_emoj, "field 'ivAddEmoj' and method 'clickEmoj'");
    target.ivAddEmoj = Utils.castView(view, R.id.iv_add_emoj, "field 'ivAddEmoj'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the input and anonymous handlers, `clickEmoj` and `clickKeyboard` receive the
        // clicked view.
        target.clickEmoj(p0);
      }
    });
    ivKeyboardView = view = Utils.findRequiredView(source, R.id.iv_keyboard, "field 'ivKeyboard' and method 'clickKeyboard'");
    target.ivKeyboard = Utils.castView(view, R.id.iv_keyboard, "field 'ivKeyboard'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKeyboard(p0);
      }
    });
    ivAddOtherView = view = Utils.findRequiredView(source, R.id.iv_add_other, "field 'ivAddOther' and method 'clickAddImg'");
    target.ivAddOther = Utils.castView(view, R.id.iv_add_other, "field 'ivAddOther'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddImg();
      }
    });
    target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", BadgeView.class);
    target.layoutImg = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'layoutImg'", FrameLayout.class);
    target.layoutFace = Utils.findRequiredViewAsType(source, R.id.layout_face, "field 'layoutFace'", FrameLayout.class);
    target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
    ivCommentTypeView = view = Utils.findRequiredView(source, R.id.iv_comment_type, "field 'iv_comment_type' and method 'clickCommentType'");
    target.iv_comment_type = Utils.castView(view, R.id.iv_comment_type, "field 'iv_comment_type'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommentType();
      }
    });
    target.populateImgLayout = Utils.findRequiredViewAsType(source, R.id.community_populate_layout, "field 'populateImgLayout'", ZjPopulateImgLayout.class);
    viewUnableView = view = Utils.findRequiredView(source, R.id.view_unable, "field 'view_unable' and method 'clickUnable'");
    // No cast is done because the field is a plain `View`.
    target.view_unable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUnable();
      }
    });
    target.iv_goods_img = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'iv_goods_img'", ImageView.class);
    target.iv_goods_img_holder = Utils.findRequiredViewAsType(source, R.id.iv_goods_img_holder, "field 'iv_goods_img_holder'", ImageView.class);
  }

  @Override
  public void unbind() {
    ZjCommentFragment target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before its fields, so the state is already marked unbound while
    // the cleanup runs.
    this.target = null;

    target.etReply = null;
    target.tvAnonymous = null;
    target.layoutInput = null;
    target.ivAddEmoj = null;
    target.ivKeyboard = null;
    target.ivAddOther = null;
    target.tvImgNum = null;
    target.layoutImg = null;
    target.layoutFace = null;
    target.view_empty = null;
    target.iv_comment_type = null;
    target.populateImgLayout = null;
    target.view_unable = null;
    target.iv_goods_img = null;
    target.iv_goods_img_holder = null;

    // Removing each listener drops the anonymous class's reference to the fragment from the view,
    // so the view no longer keeps the fragment reachable.
    etInputView.setOnClickListener(null);
    etInputView = null;
    tvAnonymousView.setOnClickListener(null);
    tvAnonymousView = null;
    ivAddEmojView.setOnClickListener(null);
    ivAddEmojView = null;
    ivKeyboardView.setOnClickListener(null);
    ivKeyboardView = null;
    ivAddOtherView.setOnClickListener(null);
    ivAddOtherView = null;
    ivCommentTypeView.setOnClickListener(null);
    ivCommentTypeView = null;
    viewUnableView.setOnClickListener(null);
    viewUnableView = null;
  }
}
