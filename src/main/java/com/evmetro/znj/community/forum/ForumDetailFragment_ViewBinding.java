/*
 * Wires a ForumDetailFragment to its layout. The constructor looks up each required view by id,
 * casts it where a field needs a type, stores it on the fragment and attaches debounced click
 * listeners that call the fragment's handler methods. Each view that gets a listener is also kept
 * in a field of its own. unbind later nulls the fragment fields, removes those listeners and
 * clears the target, so it may run only once per binding.
 */
package com.evmetro.znj.community.forum;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;

public class ForumDetailFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind sees null and throws.
   */
  private ForumDetailFragment target;

  /**
   * Views that got click listeners, kept so unbind can remove exactly those listeners.
   */
  private View etReplyClickView;
  private View sendMsgClickView;
  private View imgBtnClickView;
  private View anonyBtnClickView;
  private View replyMaskClickView;
  private View goodsArrowClickView;
  private View addClickView;
  private View emojiClickView;

  /**
   * Each lookup fails with the quoted description if the id is missing from source or the view has
   * the wrong type, so the layout must contain every id used here.
   */
  public ForumDetailFragment_ViewBinding(final ForumDetailFragment target, View source) {
    this.target = target;

    // Stored as a plain View with no cast, as are replyMask and goodsInfoBox below.
    target.bottomLayout = Utils.findRequiredView(source, R.id.frameLayout, "field 'bottomLayout'");
    target.relKeybroad = Utils.findRequiredViewAsType(source, R.id.rel_keybroad, "field 'relKeybroad'", LinearLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'refreshView'", PullToRefreshRecyclerView.class);
    // Reused for each view that needs both a field and a click handler.
    View view;
    view = Utils.findRequiredView(source, R.id.topic_et_reply, "field 'etReply' and method 'clickEt'");
    target.etReply = Utils.castView(view, R.id.topic_et_reply, "field 'etReply'", EditText.class);
    etReplyClickView = view;
    // The debouncing listener ignores a second tap that arrives before clicks are enabled again on
    // the main thread, so a quick double tap does not call a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEt();
      }
    });
    target.imgNum = Utils.findRequiredViewAsType(source, R.id.forum_detail_img_num, "field 'imgNum'", BadgeView.class);
    target.addContainer = Utils.findRequiredViewAsType(source, R.id.topic_add_ll, "field 'addContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.send_msg, "field 'btnSend' and method 'sendMsg'");
    target.btnSend = Utils.castView(view, R.id.send_msg, "field 'btnSend'", AwesomeTextView.class);
    sendMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_img, "field 'imgBtn' and method 'imgOnClick'");
    target.imgBtn = Utils.castView(view, R.id.btn_img, "field 'imgBtn'", LinearLayout.class);
    imgBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_anonymous, "field 'anonyBtn' and method 'anonyOnClick'");
    target.anonyBtn = Utils.castView(view, R.id.btn_anonymous, "field 'anonyBtn'", LinearLayout.class);
    anonyBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.anonyOnClick();
      }
    });
    target.anonyIcon = Utils.findRequiredViewAsType(source, R.id.forum_img_anonymous, "field 'anonyIcon'", ImageView.class);
    target.anonyTv = Utils.findRequiredViewAsType(source, R.id.forum_text_anonymous, "field 'anonyTv'", TextView.class);
    target.populateImgLayout = Utils.findRequiredViewAsType(source, R.id.community_populate_layout, "field 'populateImgLayout'", PopulateImgLayout.class);
    target.imgContainer = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'imgContainer'", FrameLayout.class);
    target.emojiContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'emojiContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.forum_reply_mask, "field 'replyMask' and method 'keybroadOnClick'");
    target.replyMask = view;
    replyMaskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keybroadOnClick();
      }
    });
    target.goodsInfoBox = Utils.findRequiredView(source, R.id.fl_forum_detail_goods_info, "field 'goodsInfoBox'");
    target.goodsThumbnail = Utils.findRequiredViewAsType(source, R.id.goods_thumbnail, "field 'goodsThumbnail'", SimpleDraweeView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextImageView.class);
    view = Utils.findRequiredView(source, R.id.arrow_right, "field 'intoGoodsDetail' and method 'intoGoodsDetail'");
    target.intoGoodsDetail = Utils.castView(view, R.id.arrow_right, "field 'intoGoodsDetail'", TextImageView.class);
    goodsArrowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoGoodsDetail();
      }
    });
    // The add and emoji icons only get click handlers; no fragment field holds them.
    view = Utils.findRequiredView(source, R.id.icon_forum_post_add, "method 'addOnClick'");
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_forum_post_emjo, "method 'emojiOnClick'");
    emojiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emojiOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForumDetailFragment target = this.target;
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding counts as unbound from this point on.
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be released while the fragment
    // object lives on.
    target.bottomLayout = null;
    target.relKeybroad = null;
    target.refreshView = null;
    target.etReply = null;
    target.imgNum = null;
    target.addContainer = null;
    target.btnSend = null;
    target.imgBtn = null;
    target.anonyBtn = null;
    target.anonyIcon = null;
    target.anonyTv = null;
    target.populateImgLayout = null;
    target.imgContainer = null;
    target.emojiContainer = null;
    target.replyMask = null;
    target.goodsInfoBox = null;
    target.goodsThumbnail = null;
    target.goodsName = null;
    target.intoGoodsDetail = null;

    // Removing the listeners drops the views' references to the handlers that hold the fragment.
    etReplyClickView.setOnClickListener(null);
    etReplyClickView = null;
    sendMsgClickView.setOnClickListener(null);
    sendMsgClickView = null;
    imgBtnClickView.setOnClickListener(null);
    imgBtnClickView = null;
    anonyBtnClickView.setOnClickListener(null);
    anonyBtnClickView = null;
    replyMaskClickView.setOnClickListener(null);
    replyMaskClickView = null;
    goodsArrowClickView.setOnClickListener(null);
    goodsArrowClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
    emojiClickView.setOnClickListener(null);
    emojiClickView = null;
  }
}
