/*
 * Shows one order line together with its voucher codes. setData styles the card and fills the
 * thumbnail, name, quantity and total. It then collects usable cards (status 0 or 4), sets the
 * end-time text, and decides whether the QR button shows and what it does. Finally inflateView
 * adds one row per card plus a return-goods panel to container. setZybData and setType must run
 * before setData, because setData, inflateView, populateZybRefundLayout and setVouchersItem all
 * read zybOrderInfo and type. showReturn and unCreateQrCode are set during setData and read later
 * by click listeners.
 */
package com.evmetro.znj.mine.order.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.above.widget.StrikeThruTextView;
import com.evmetro.znj.mine.order.CouponQrCodeDialog;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.ZybOrderInfo;
import com.evmetro.znj.mine.vouchers.VouchersInfo;
import com.evmetro.znj.mine.vouchers.VouchersItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.QrCodeUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class OrderVoucherLayout extends LinearLayout {

  LinearLayout voucherContainer;
  SimpleDraweeView voucherImg;
  TextView productName;
  TextView totalFee;
  TextView totalNum;
  ImageView qrcode;
  PlaceHolderTextView mEndTime;
  LinearLayout container;

  /**
   * End time of the first card, shown as yyyy-MM-dd when there is no zyb info.
   */
  private int endTime;
  private OrderItem orderItem;
  private ZybOrderInfo zybOrderInfo;
  /**
   * inflateView sets this to true when returns are allowed; only the zyb branch there assigns it
   * outright, recomputing it for every card.
   */
  private boolean showReturn = false;
  /**
   * Starts true and turns false once any card has status 0 or 4; while it is true, the QR button
   * is hidden.
   */
  private boolean unCreateQrCode = true;
  private Context mContext;
  /**
   * Holds cards with status 0 or 4; the QR click uses its size to choose between showing one code
   * and opening the selection screen.
   */
  private List<VouchersInfo> canUseVouchers = new ArrayList<>();
  /**
   * Steers the behaviour: 4 and 14 change the detail navigation, 16 hides the QR button, 17 shows
   * the zyb code, and 16 or 17 switch return and refund-time handling to the zyb rules.
   */
  private int type = -1;

  public OrderVoucherLayout(Context context) {
    super(context);
    this.mContext = context;
  }

  public OrderVoucherLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.mContext = context;
  }


  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setZybData(ZybOrderInfo zybOrderInfo) {
    this.zybOrderInfo = zybOrderInfo;
  }

  public void setData(final OrderItem orderItem) {
    // Converts 3 dp to pixels for the card corners; the background is applied even when orderItem
    // is null.
    int radius = DensityUtils.dpToPixel(mContext, 3);
    GradientDrawable defaultDrawable = DrawableUtils.makeRoundDrawable(
            Util.resolveColor(R.color.white),
            Util.resolveColor(R.color.color_e1e1e1_white),
            2,
            radius, AwesomeTextView.ViewGroupPosition.SOLO);
    ViewUtils.setBackgroundDrawable(voucherContainer, defaultDrawable);
    if (orderItem == null) {
      return;
    }
    this.orderItem = orderItem;
    voucherImg.setImageURI(orderItem.getThumbnail());
    productName.setText(orderItem.getGoodsName());
    totalNum.setText("x" + orderItem.getNum());

    // Total is price × num; for example, price 20 and num 2 show 40 after the total label and
    // currency sign.
    totalFee.setText("总计：" + getResources()
            .getString(R.string.rmb) + Tool.getString(orderItem.getProductPrice() * orderItem.getNum()));

    // Without cards setData stops here, leaving the end time, the QR button and the card rows
    // unset.
    List<VouchersInfo> cardList = orderItem.getGoodsCardList();
    if (ListUtils.isEmpty(cardList)) {
      return;
    }
    for (VouchersInfo info : cardList) {
      if (info.getStatus() == 0 || info.getStatus() == 4) {
        canUseVouchers.add(info);
      }
    }
    // 单行显示，逻辑兼容了智游宝
    endTime = orderItem.getGoodsCardList().get(0).getEndTime();
    if (null != zybOrderInfo) {
      mEndTime.setFormatStr(getContext().getString(R.string.vouchers_use_time));
      mEndTime.setTxt(zybOrderInfo.getZhiyoubaoOccDate());
    } else {
      mEndTime.setTxt(TimeUtils.converToDateStr(endTime, "yyyy-MM-dd"));
    }

    // Stops at the first card with status 0 or 4. For example, statuses [1, 4] clear the flag,
    // while [1, 3] leave it true and keep the QR button hidden.
    for (int i = 0; i < orderItem.getGoodsCardList().size(); i++) {
      VouchersInfo vouchersInfo = orderItem.getGoodsCardList().get(i);
      if (vouchersInfo.getStatus() == 0 || vouchersInfo.getStatus() == 4) {
        unCreateQrCode = false;
        break;
      }
    }

    /**
     * 当所有的凭证 qrcode的券码状态都不是未使用或可使用的状态，这时不显示qrcode
     */
    qrcode.setVisibility((unCreateQrCode || type == 16) ? View.GONE : View.VISIBLE);
    // Without usable cards the click does nothing. Type 17 shows the zyb short-url code. Otherwise
    // one usable card shows its code directly, and two or more open the voucher selection screen
    // with all usable cards, the goods name and the first card's end time.
    qrcode.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (ListUtils.isEmpty(canUseVouchers)) {
          return;
        }
        if (!ListUtils.isEmpty(canUseVouchers)) {
          if (type == 17) {
            createZybQrCode();
          } else {
            if (canUseVouchers.size() != 1) {
              VouchersItem vouchersItem = new VouchersItem();
              vouchersItem.setGoodsCardList(canUseVouchers);
              vouchersItem.setGoodsName(orderItem.getGoodsName());
              vouchersItem.setEndTime(canUseVouchers.get(0).getEndTime());
              Bundle bundle = new Bundle();
              bundle.putParcelable("intent_key_object", vouchersItem);
              NavigationUtil.toSelectVouchers(getContext(), bundle);
            } else {
              createQrCode();
            }
          }
        }
      }
    });
    // Appends one row per card and then the return panel to container.
    inflateView(container, orderItem);
  }

  /**
   * 填充智游宝退款卡片布局；包含：已退款，有退款申请在审核中，有备注三种情况
   *
   * @param layout zhiyoubao 退款流程布局
   * @return 退款卡片所在布局的高度
   */
  private int populateZybRefundLayout(LinearLayout layout) {
    // Without zyb info, returns the standard 65 dp panel height.
    if (zybOrderInfo == null) {
      return Util.getDimensionPixelSize(R.dimen.dp_65);
    }
    // Clearing first keeps a repeated call from stacking refund cards.
    if (layout.getChildCount() != 0) {
      layout.removeAllViews();
    }
    // This local type shadows the field. Priority is: returned count (type 0), then applied-return
    // count (type 1), then a non-empty remark (type 2) using the zyb total num. For example,
    // returned 0 and applied 2 give type 1 with num 2.
    int type = -1;
    int num = -1;
    if (zybOrderInfo.getZhiyoubaoReturnNum() > 0) {
      type = 0;
      num = zybOrderInfo.getZhiyoubaoReturnNum();
    } else if (zybOrderInfo.getZhiyoubaoApplyReturnNum() > 0) {
      type = 1;
      num = zybOrderInfo.getZhiyoubaoApplyReturnNum();
    } else if (!StringUtils.isEmpty(zybOrderInfo.getZhiyoubaoRemark())) {
      type = 2;
      num = zybOrderInfo.getZhiyoubaoNum();
    }
    // When a refund card is shown, the caller gets WRAP_CONTENT so the panel can grow around it;
    // otherwise the panel is hidden and keeps 65 dp.
    if (type != -1) {
      layout.setVisibility(VISIBLE);
      ViewUtils.setBackgroundDrawable(layout, DrawableUtils
              .makeRoundDrawable(Util.resolveColor(R.color.bg_color_f9f9f9_white), Util.resolveColor(R.color.color_e1e1e1_white), 1,
                      0, Util.getDimensionPixelSize(R.dimen.dp_4)));
      ZybRefundLayout refundLayout = (ZybRefundLayout) LayoutInflater.from(mContext)
              .inflate(R.layout.layout_zyb_refund, null);
      // The apply-return time is passed as text through string concatenation.
      refundLayout.setData(zybOrderInfo.getZhiyoubaoApplyReturnTime() + "", type, num);
      layout.addView(refundLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
      return LayoutParams.WRAP_CONTENT;
    } else {
      layout.setVisibility(GONE);
      return Util.getDimensionPixelSize(R.dimen.dp_65);
    }
  }

  /**
   * Called from the goods-row click wired by the binding, and needs orderItem from setData. Type 4
   * and type 14 open the auction screens with auction type 1 and 11; all other types open product
   * detail.
   */
  void toGoodsDetail() {
    // 跳转到商品详情
    Bundle bundle = new Bundle();
    switch (type) {
      case 4:
        bundle.putInt("key_auction_type", 1);
        bundle.putInt("key_auction_id", orderItem.getGoodsId());
        NavigationUtil.toAuctionDetailActivity(getContext(), bundle);
        break;
      case 14:
        bundle.putInt("key_auction_type", 11);
        bundle.putInt("key_auction_id", orderItem.getGoodsId());
        NavigationUtil.toAuctionRiseDetailActivity(getContext(), bundle);
        break;
      default:
        bundle.putInt("intent_key_goods_id", orderItem.getGoodsId());
        NavigationUtil.toProductDetail(getContext(), bundle);
        break;
    }
  }

  private void createZybQrCode() {
    // Requires setZybData to have supplied zybOrderInfo, since its short url is read here.
    QrCodeUtil.showZybQrCode(getContext(), zybOrderInfo.getZhiyoubaoShortUrl(), null);
  }

  /**
   * Shows the first usable card's card number as a QR code; the click path calls this only when
   * exactly one card is usable, and the close callback does nothing.
   */
  private void createQrCode() {
    QrCodeUtil.showQrCode(getContext(), canUseVouchers.get(0)
                    .getCardSn(),
            1, new CouponQrCodeDialog.QrCodeCloseListener() {
              @Override
              public void closeListner() {

              }
            });
  }

  /**
   * 填充订单里的券码,智游宝需要根据状态判断如何展现
   *
   * @param container
   * @param orderItem
   */
  private void inflateView(LinearLayout container, final OrderItem orderItem) {
    List<VouchersInfo> cardList = orderItem.getGoodsCardList();
    if (cardList == null || ListUtils.isEmpty(cardList)) {
      return;
    }
    // Returns are possible only when canBackgoods is 1; canExpireback equal to 1 additionally lets
    // status 2 cards enable returns.
    boolean canBackgoods = (orderItem.getCanBackgoods() == 1);// 是否可以退款
    int canExpireback = orderItem.getCanExpireback();// 是否可以过期退款
    for (int i = 0; i < cardList.size(); i++) {
      VouchersInfo vouchersInfo = cardList.get(i);
      View layout = LayoutInflater.from(getContext())
              .inflate(R.layout.layout_vouchers, null);
      PlaceHolderTextView placeHolderTextView = (PlaceHolderTextView) layout.findViewById(R.id.vouchers_name);
      StrikeThruTextView qrTextView = (StrikeThruTextView) layout.findViewById(R.id.vouchers_no);
      BabushkaText statusAndDateTxt = (BabushkaText) layout.findViewById(R.id.vouchers_status_date);
      // Rows are numbered from 1.
      placeHolderTextView.setTxt(i + 1);
      placeHolderTextView.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));

      // 设置券码信息
      qrTextView.setText(Tool.formString(vouchersInfo.getCardSn()));
      // 根据券码状态设置不同状态
      setVouchersItem(qrTextView, statusAndDateTxt, vouchersInfo);
      // 抗锯齿
      qrTextView.getPaint().setAntiAlias(true);
      // Each card row has a fixed height of 65 dp.
      container.addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, Util.getDimensionPixelSize(R.dimen.dp_65)));
      if (canBackgoods) {
        int status = vouchersInfo.getStatus();
        // For types 16 and 17, returns depend only on the zyb counts: they are enabled only when
        // applied, checked and returned counts are all zero. This branch reads zybOrderInfo, so it
        // needs setZybData.
        if (type == 16 || type == 17) {
          int refundNum = zybOrderInfo.getZhiyoubaoApplyReturnNum();
          int checkNum = zybOrderInfo.getZhiyoubaoAlreadyCheckNum();
          int returnNum = zybOrderInfo.getZhiyoubaoReturnNum();
          showReturn = (refundNum == 0 && checkNum == 0 && returnNum == 0);
        } else {
          // Otherwise one card is enough: status 0, or status 2 with canExpireback 1, turns
          // returns on. For example, cards [1, 2] enable it when canExpireback is 1 but not when
          // it is 0.
          if (status == 0 || (canExpireback == 1 && status == 2)) {
            showReturn = true;
          }
        }
      }
    }
    // 渲染退货退款按钮
    View backPanel = LayoutInflater.from(getContext())
            .inflate(R.layout.layout_returngoods_btn, null);
    AwesomeTextView returnGoodsView = (AwesomeTextView) backPanel.findViewById(R.id.return_goods);
    // The button is always added; showReturn only switches its colour between dark and greyed.
    if (showReturn) {
      returnGoodsView.setDefaultColor(R.color.color_333333_gray, R.color.color_333333_gray);
    } else {
      returnGoodsView.setDefaultColor(R.color.color_cccccc_white, R.color.color_cccccc_white);
    }

    // When returns are not allowed, a click only shows a toast naming which condition failed. When
    // they are allowed, the order item and any non-empty zyb traveller json go to the return-goods
    // screen. The cast requires this view's context to be an Activity.
    returnGoodsView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (!canBackgoods) {
          ToastUtil.showShortToast(R.string.order_regoods_unuse1);
        } else if (canBackgoods && !showReturn) {
          ToastUtil.showShortToast(R.string.order_regoods_unuse2);
        }
        if (!showReturn) {
          return;
        }
        Bundle b = new Bundle();
        b.putParcelable("intent_key_order_item", orderItem);
        if (zybOrderInfo != null) {
          if (!StringUtils.isEmpty(zybOrderInfo.getZhiyoubaoCredentialsJson()))
            b.putString("intent_key_zyb_traveller_json", zybOrderInfo.getZhiyoubaoCredentialsJson());
        }
        NavigationUtil.toReturnGoods(((Activity) OrderVoucherLayout.this.getContext()), b);
      }
    });
    LinearLayout zybContainer = (LinearLayout) backPanel.findViewById(R.id.container_zhiyoubao_refund);
    // With zyb info, the panel height comes from populateZybRefundLayout; without it, the refund
    // area is hidden and the panel is fixed at 65 dp.
    if (null != zybOrderInfo) {
      int height = populateZybRefundLayout(zybContainer);
      container.addView(backPanel, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    } else {
      zybContainer.setVisibility(GONE);
      container.addView(backPanel, new LayoutParams(LayoutParams.MATCH_PARENT, Util.getDimensionPixelSize(R.dimen.dp_65)));
    }
  }

  /**
   * 根据券码状态设置不同状态
   * 分别是：
   * 0未使用 -1未付款 1已使用 2已过期 3已退货 4可使用 使用时间
   *
   * @param strikeThruTextView
   * @param textView
   * @param vouchersInfo
   */
  private void setVouchersItem(StrikeThruTextView strikeThruTextView, BabushkaText textView,
                               VouchersInfo vouchersInfo) {
    // reset clears earlier pieces before new ones are added, and display at the end renders them.
    textView.reset();
    // 根据券码状态设置不同状态
    int status = vouchersInfo.getStatus();
    // A status not listed below leaves the code colour unchanged and adds no status text.
    switch (status) {
      case -1:
        // 未付款
        strikeThruTextView.setTextColor(Util.resolveColor(R.color.font_color_e52f17_red));
        strikeThruTextView.setStrikeThru(false);
        textView.addPiece(Util.createPiece(Util.getString(R.string.vouchers_thirs_afford), R.color.font_color_999999_gray, R.dimen.font_size_13));
        break;
      case 0:
        strikeThruTextView.setTextColor(Util.resolveColor(R.color.font_color_e52f17_red));
        strikeThruTextView.setStrikeThru(false);
        textView.addPiece(Util.createPiece(Util.getString(R.string.vouchers_can_spending), R.color.font_color_99cc00_green, R.dimen.font_size_13));
        break;
      // This is the only case that leaves setStrikeThru untouched; the use date follows as
      // yyyy-MM-dd HH:mm.
      case 1:// 已使用
        strikeThruTextView.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
        textView.addPiece(Util.createPiece(Util.getString(R.string.vouchers_has_been_spending), R.color.font_color_999999_gray, R.dimen.font_size_13));
        textView.addPiece(Util.createPiece(TimeUtils.converToDateStr(vouchersInfo.getUseDate(), "yyyy-MM-dd HH:mm"), R.color.font_color_999999_gray, R.dimen.font_size_small));
        break;
      case 2:
        strikeThruTextView.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
        strikeThruTextView.setStrikeThru(false);
        textView.addPiece(Util.createPiece(Util.getString(R.string.vouchers_deprecated), R.color.font_color_999999_gray, R.dimen.font_size_13));
        break;
      case 3:
        strikeThruTextView.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
        strikeThruTextView.setStrikeThru(false);
        textView.addPiece(Util.createPiece(Util.getString(R.string.vouchers_returned), R.color.font_color_999999_gray, R.dimen.font_size_13));
        // Types 16 and 17 show no refund time after the returned label.
        if (type == 16 || type == 17) {
          break;
        } else {
          textView.addPiece(Util.createPiece(TimeUtils.converToDateStr(vouchersInfo.getRefundTime(), "yyyy-MM-dd HH:mm"),
                  R.color.font_color_999999_gray, R.dimen.font_size_small));
        }
        break;
      // Status 4 is displayed the same way as status 0.
      case 4:
        // 可使用
        strikeThruTextView.setTextColor(Util.resolveColor(R.color.font_color_e52f17_red));
        strikeThruTextView.setStrikeThru(false);
        textView.addPiece(Util.createPiece(Util.getString(R.string.vouchers_can_spending), R.color.font_color_99cc00_green, R.dimen.font_size_13));
        break;
    }
    textView.display();
  }
}
