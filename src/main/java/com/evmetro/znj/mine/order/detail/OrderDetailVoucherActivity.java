/*
 * Shows the detail screen for one voucher-style order. The presenter is built once with the order
 * id from the launching intent, and each onResume asks it to query the order detail again. The
 * presenter hands the result to showContent, which stores it and calls refreshData. refreshData
 * fills the supplier, amount, time and status views, uses initList to split the order items into
 * haveVoucher and noVoucher, and inflates rows for both lists and for travellers parsed from JSON.
 * For status 1 a countdown observer drives the timer text, and the pay and cancel handlers check
 * whether that observer has been disposed before they act.
 */
package com.evmetro.znj.mine.order.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.ExpandableLinearLayout;
import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.pay.SummaryAmountLayout;
import com.evmetro.znj.locallife.productdetail.above.widget.DividerTextImageView;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.locallife.shop.map.ShopMapBean;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.ZhiyoubaoCredentialsBean;
import com.evmetro.znj.mine.order.ZhiyoubaoLinkBean;
import com.evmetro.znj.mine.order.ZybOrderInfo;
import com.evmetro.znj.mine.order.detail.presenter.OrderDetailContract;
import com.evmetro.znj.mine.order.detail.presenter.OrderDetailPresenter;
import com.evmetro.znj.mine.order.list.OrderStatusLayout;
import com.evmetro.znj.mine.vouchers.VouchersInfo;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RxCountDownUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view side of OrderDetailContract; the presenter reaches the screen through
 * showContent, showDeleteOrderSuccess and onCancel.
 */
public class OrderDetailVoucherActivity extends BaseWithDialogActivity<OrderDetailContract.Presenter> implements
        OrderDetailContract.View {
    @BindView(R.id.supplier_logo) SimpleDraweeView supplierLogo;
    @BindView(R.id.detail_supplier_name) TextView supplierName;
    @BindView(R.id.detail_supplier_phone) DividerTextImageView phone;
    @BindView(R.id.detail_supplier_address) DividerTextImageView address;
    @BindView(R.id.layout_pay_status) View statusContainer;
    @BindView(R.id.pay_status_bg_img) ImageView payImg;
    @BindView(R.id.pay_status) TextView payStatus;
    @BindView(R.id.pay_count_down) TextView payCountTimer;
    @BindView(R.id.order_detail_no) TextView orderNo;
    @BindView(R.id.order_detail_pay_time) TextView payTime;
    @BindView(R.id.tv_time_type) TextView timeType;
    @BindView(R.id.order_detail_pay_category) TextView payCate;
    @BindView(R.id.order_amount_container) SummaryAmountLayout amountLayout;
    @BindView(R.id.toolbar) ToolbarActionbar mToolbar;
    @BindView(R.id.real_fee) MoneyTextView realFee;
    @BindView(R.id.tv_product_num) TextView goodsNum;
    @BindView(R.id.flex_box_layout) FlexboxLayout mFlexboxLayout;
    @BindView(R.id.no_flex_box_layout) FlexboxLayout mNoFlexboxLayout;
    @BindView(R.id.order_status_layout) OrderStatusLayout statusLayout;
    @BindView(R.id.container_supplier_info) View supplierView;

    @BindView(R.id.container_contact_info) View contactView;
    @BindView(R.id.order_detail_contact_name) TextView contactName;
    @BindView(R.id.order_detail_contact_phone) TextView contactPhone;
    @BindView(R.id.order_detail_contact_idnumber) TextView contactIdNumber;
    @BindView(R.id.container_traveller_info) View travellerContainer;
    @BindView(R.id.ell_traveller) ExpandableLinearLayout travellerLayouts;

    /**
     * The latest order delivered to showContent. It stays null until a query succeeds, which is
     * why refreshData and toMap return early on null.
     */
    private OrderDetailInfo detailInfo;
    private OrderDetailPresenter mPresenter;
    /**
     * The presenter receives this value in its constructor in onCreate, so it has to be read from
     * the intent before then. It is 0 when the extra is absent.
     */
    private int orderId;
    /**
     * Stays -1 until refreshData copies the detail status into it; statusLayout.setStatus reads
     * it.
     */
    private int orderStatus = -1;
    /**
     * Only created when the order status is 1. It is disposed when the countdown completes and in
     * onPause, and the pay and cancel handlers show the time dialog once it is disposed.
     */
    private SimpleDisposableObserver observer;

    /**
     * Filled by initList. Items whose goods card list is not empty go into haveVoucher, the rest
     * into noVoucher; populateVouchers and populateNoVouchers then render the two lists.
     */
    private List<OrderItem> haveVoucher;
    private List<OrderItem> noVoucher;

    /**
     * Parsed from the Zhiyoubao credentials JSON in refreshData; populateTravellers inflates one
     * row per entry.
     */
    private List<ZhiyoubaoCredentialsBean> zhiyoubaoCredentialsList;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_order_detail_voucher);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initView();
        // Created once here, so onResume and every listener can rely on mPresenter being non-null.
        mPresenter = new OrderDetailPresenter(this, orderId, this);
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        orderId = getIntent().getIntExtra("intent_key_order_id", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queries on every resume, so the screen refreshes after returning from any screen
        // opened from here.
        mPresenter.queryOrderDetail();
    }

    /**
     * For type 16 with a Zhiyoubao order present, only the first item and only its first voucher
     * are kept. That voucher takes the assist check number as its card number and a status derived
     * from the Zhiyoubao counts. If that produced a row, the method returns before the general
     * split. In all other cases each item is sorted by whether its goods card list is empty.
     */
    private void initList(List<OrderItem> itemList) {
        haveVoucher = new ArrayList<>();
        if (detailInfo.getType() == 16) {
            ZybOrderInfo zybOrderInfo = detailInfo.getGdmmZhiyoubaoOrder();
            if (zybOrderInfo == null) {
                return;
            }
            OrderItem orderItem = itemList.get(0);
            if (orderItem == null) {
                return;
            }
            List<VouchersInfo> vouchersInfoList = orderItem.getGoodsCardList();
            if (!ListUtils.isEmpty(vouchersInfoList)) {
                int status;
                // subList returns a view of the first element only, backed by the item's original
                // list.
                vouchersInfoList = vouchersInfoList.subList(0, 1);
                vouchersInfoList.get(0).setCardSn(zybOrderInfo.getZhiyoubaoAssistCheckNo());

                int returnNum = zybOrderInfo.getZhiyoubaoReturnNum();
                int checkedNum = zybOrderInfo.getZhiyoubaoAlreadyCheckNum();
                int applyReturnNum = zybOrderInfo.getZhiyoubaoApplyReturnNum();
                // Example: Zhiyoubao status 1 with returnNum 2 becomes 3. Status 1 with returnNum
                // 0 and checkedNum 5 stays 1. Any other status becomes 4 when applyReturnNum is
                // above 0, and is otherwise kept as it is.
                status = zybOrderInfo.getZhiyoubaoStatus();
                if (status == 1) {
                    if (returnNum > 0) {
                        status = 3;
                    } else if (checkedNum > 0) {
                        status = 1;
                    }
                } else {
                    if (applyReturnNum > 0) {
                        status = 4;
                    }
                }

                vouchersInfoList.get(0).setStatus(status);

                // Replacing the item's list with the trimmed one means populateVouchers draws a
                // single voucher for this item.
                orderItem.setGoodsCardList(vouchersInfoList);

                haveVoucher.add(orderItem);
            }
            // When a type-16 row was produced, the loop below is skipped, so only the first item
            // is shown.
            if (!ListUtils.isEmpty(haveVoucher)) {
                return;
            }
        }

        noVoucher = new ArrayList<>();
        for (OrderItem orderItem : itemList) {
            if (ListUtils.isEmpty(orderItem.getGoodsCardList())) {
                noVoucher.add(orderItem);
            } else {
                haveVoucher.add(orderItem);
            }
        }
    }

    /**
     * Writes each emitted value, formatted by TimeUtils.getDayTime, into payCountTimer. The
     * subscription is kept in the observer field so that onPause and the pay and cancel handlers
     * can check or dispose it.
     */
    private void showCountDown(long time) {
        observer = RxCountDownUtil.countTime(time).subscribeWith(new SimpleDisposableObserver<Long>() {
            @Override
            public void onNext(Long value) {
                super.onNext(value);
                String timeStr = TimeUtils.getDayTime(value);
                payCountTimer.setText(timeStr);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Completing alone does not mark a DisposableObserver as disposed. Disposing here
                // is what lets the pay and cancel listeners detect the finished countdown through
                // isDisposed.
                if (observer != null && !observer.isDisposed()) {
                    observer.dispose();
                }
            }
        });
    }

    private void initView() {
        mToolbar.setTitle(R.string.title_order_title);
        mToolbar.hideDivider();
    }

    /**
     * Runs after every successful query, so each section resets its visibility instead of assuming
     * a fresh layout.
     */
    private void refreshData() {
        if (detailInfo == null) {
            return;
        }
        if (detailInfo.getStatus() == 1) {
            statusContainer.setVisibility(View.VISIBLE);
            ViewUtils.setBackgroundDrawable(payImg, DrawableUtils.getDrawable(this, R.drawable.bg_trade_wait_pay));
            payStatus.setText(Util.getString(R.string.wait_pay));
            payCountTimer.setVisibility(View.VISIBLE);

            long compareTime = 900L;
            // The remaining time is 900 minus the gap between server time and creation time,
            // clamped to 0..900. Example: serverTime 1500 and createTime 1000 give 900 - 500 =
            // 400. A gap of 1000 gives -100, which is clamped to 0. A negative gap would exceed
            // 900 and is clamped down to 900.
            long due = compareTime - (detailInfo.getServerTime() - detailInfo.getCreateTime());

            if (due < 0) {
                due = 0L;
            }

            if (due > compareTime) {
                due = compareTime;
            }
            showCountDown(due);
        } else {
            statusContainer.setVisibility(View.GONE);
        }
        // Must run before the populate calls below, which read the lists it builds.
        initList(detailInfo.getOrderItemList());
        payStatus.setText(Util.getString(R.string.wait_pay));
        supplierLogo.setImageURI(detailInfo.getShopImgUrl());
        orderStatus = detailInfo.getStatus();
        statusLayout.setCommentListener(v -> {
            Bundle bundle = new Bundle();
            // The order id arrives as a string and must be a decimal integer, or parseInt throws
            // NumberFormatException. The cast on the next line requires the item list to be an
            // ArrayList.
            bundle.putInt("intent_key_order_id", Integer.parseInt(detailInfo.getOrderId()));
            bundle.putBoolean("intent_key_boolean", true);
            bundle.putParcelableArrayList("intent_key_order_list", (ArrayList<? extends Parcelable>) detailInfo.getOrderItemList());
            NavigationUtil.toPostCommentActivity(this, bundle);
        });
        statusLayout.setDeleteListener(v -> {
            mPresenter.showDeleteOrderDialog(this);
        });
        statusLayout.setOnPayListener(v -> {
            // Once the countdown observer is disposed, whether on completion or in onPause, the
            // presenter's time dialog is shown instead of starting payment.
            if (observer.isDisposed()) {
                mPresenter.showTimeDialog(this);
            } else {
                mPresenter.pay(this, detailInfo.getOrderId(), detailInfo.getPayMethodId(), false, detailInfo.getParentOrderSn());
            }
        });
        statusLayout.setOnCancelListener(v -> {
            // Follows the same rule as the pay listener: a disposed countdown shows the time
            // dialog rather than the cancel dialog.
            if (observer.isDisposed()) {
                mPresenter.showTimeDialog(this);
            } else {
                mPresenter.showCancelOrderDialogs(this);
            }
        });
        statusLayout.setStatus(orderStatus, 2, -1);
        mFlexboxLayout.setDividerDrawableHorizontal(Util.makeLine(R.color.transparent, R.dimen.dp_10));

        amountLayout.isShow(true);
        amountLayout.setTotalAmount(detailInfo.getAmount());
        amountLayout.setRedEnvelopeAmount(detailInfo.getRedAmount());
        amountLayout.setCouponsAmount(detailInfo.getCouponAmount());
        realFee.setAmount(detailInfo.getAmountPay());
        // Sums the quantities across all items. Example: items with num 2 and 3 show a count of 5.
        int num = 0;
        for (OrderItem listBean : detailInfo.getOrderItemList()) {
            num += listBean.getNum();
        }
        goodsNum.setText(Util.getString(R.string.user_order_num, num));
        supplierName.setText(detailInfo.getShopName());
        phone.setText(detailInfo.getShopPhone());
        address.setText(detailInfo.getShopAddress());

        orderNo.setText(detailInfo.getOrderSn());
        // Status 1 or 20 shows createTime under the creation-time label. Every other status shows
        // payTime under the pay-time label.
        boolean isPay = (detailInfo.getStatus() == 1 || detailInfo.getStatus() == 20);
        timeType.setText(isPay ? Util.getString(R.string.order_detail_create_time) : Util.getString(R
                .string.order_detail_pay_time));
        long time = isPay ? detailInfo.getCreateTime() : detailInfo.getPayTime();
        // The long timestamp is turned into a string by concatenation before TimeUtils.formatTime
        // parses it.
        payTime.setText(TimeUtils.formatTime(time + "", "yyyy.MM.dd HH:mm"));
        payCate.setText(detailInfo.getPayMethodName());
        // Both containers are hidden first, so an empty list on a later refresh does not leave
        // earlier rows visible.
        mNoFlexboxLayout.setVisibility(View.GONE);
        mFlexboxLayout.setVisibility(View.GONE);
        if (!ListUtils.isEmpty(noVoucher)) {
            mNoFlexboxLayout.setVisibility(View.VISIBLE);
            populateNoVouchers();
        }
        if (!ListUtils.isEmpty(haveVoucher)) {
            mFlexboxLayout.setVisibility(View.VISIBLE);
            populateVouchers();
        }

        // A supplier flag of 0 shows the supplier block; any other value hides it.
        supplierView.setVisibility(detailInfo.getShowSupplierFlag() == 0 ? View.VISIBLE : View.GONE);
        ZybOrderInfo zybOrderInfo = detailInfo.getGdmmZhiyoubaoOrder();

        int type = detailInfo.getType();
        // The contact block is only shown for type 16. The early return below skips the contact
        // and traveller filling whenever no Zhiyoubao order is present.
        contactView.setVisibility(type == 16 ? View.VISIBLE : View.GONE);
        if (zybOrderInfo == null) {
            return;
        }
        String zhiyoubaoLinkJson = zybOrderInfo.getZhiyoubaoLinkJson();//联系人
        if (!StringUtils.isEmpty(zhiyoubaoLinkJson)) {
            // Gson throws JsonSyntaxException on malformed JSON. The null check covers a JSON
            // literal null.
            ZhiyoubaoLinkBean zhiyoubaoLinkBean = new Gson().fromJson(zhiyoubaoLinkJson, ZhiyoubaoLinkBean.class);
            if (zhiyoubaoLinkBean != null) {
                contactName.setText(zhiyoubaoLinkBean.getLinkName());
                contactIdNumber.setText(zhiyoubaoLinkBean.getCertificateNo());
                contactPhone.setText(zhiyoubaoLinkBean.getLinkMobile());
            }
        }

        String zhiyoubaoCredentials = zybOrderInfo.getZhiyoubaoCredentialsJson();//出游人
        // The traveller block's visibility follows the credentials string alone.
        // populateTravellers additionally returns early when the parsed list is empty.
        travellerContainer.setVisibility(StringUtils.isEmpty(zhiyoubaoCredentials) ? View.GONE : View.VISIBLE);
        if (!StringUtils.isEmpty(zhiyoubaoCredentials)) {
            zhiyoubaoCredentialsList = new Gson().fromJson(zhiyoubaoCredentials, new TypeToken<List<ZhiyoubaoCredentialsBean>>() {
            }.getType());
        }
        populateTravellers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops timer updates while the screen is hidden. The refresh that onResume triggers
        // starts a new countdown if the status is still 1.
        if (observer != null) {
            observer.dispose();
        }
    }

    /**
     * Latitude is taken from getWestWay and longitude from getEastWay. The bean travels to the
     * shop map screen as a Parcelable under the store-map key.
     */
    @OnClick(R.id.detail_supplier_address)
    void toMap() {
        if (detailInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();

        ShopMapBean shopMapBean = new ShopMapBean();
        shopMapBean.setLatitude(detailInfo.getWestWay());
        shopMapBean.setLongitude(detailInfo.getEastWay());
        shopMapBean.setShopAddr(detailInfo.getShopAddress());
        shopMapBean.setShopName(detailInfo.getShopName());
        shopMapBean.setShopTell(detailInfo.getShopPhone());

        bundle.putParcelable("intent_key_store_map", shopMapBean);
        NavigationUtil.toShopMap(this, bundle);
    }

    @OnClick(R.id.detail_supplier_connect_supplier)
    void contactSupplier() {
        if (detailInfo != null && !StringUtils.isEmpty(detailInfo.getShopPhone())) {
            // Util.slipStringByDh turns the single phone string into a list, which the presenter's
            // toTell receives.
            List<String> telList = Util.slipStringByDh(detailInfo.getShopPhone());
            mPresenter.toTell(mContext, telList);
        }
    }

    @Override
    protected void onDestroy() {
        // Presenter subscriptions are released before the activity's own teardown.
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    public void showContent(OrderDetailInfo orderDetailInfo) {
        // A null result is ignored, so the screen keeps showing the previous content.
        if (orderDetailInfo == null) {
            return;
        }
        this.detailInfo = orderDetailInfo;
        refreshData();
    }

    @Override
    public void showConfirmReceiptGoodsSuccess(List<ProductInfo> list) {
    }

    @Override
    public void showDeleteOrderSuccess() {
        ToastUtil.showShortToast(R.string.toast_delete_success);
        // Posts an EventBean carrying 1 before finishing, so other subscribers on the event bus
        // can react to the deletion.
        EventBusUtil.postEvent(new EventBean<>(1));
        finish();
    }

    @Override
    public void onCancel() {
        // Navigates to the order list, passing 1.
        NavigationUtil.toOrderList(this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a re-query; the request code is not checked.
        if (resultCode == Activity.RESULT_OK) {
            mPresenter.queryOrderDetail();
        }
    }

    private void populateTravellers() {
        if (ListUtils.isEmpty(zhiyoubaoCredentialsList)) {
            return;
        }
        // The rows are cleared and rebuilt on every refresh, so repeated queries do not duplicate
        // travellers.
        travellerLayouts.removeAllViews();

        travellerLayouts.setHasBottom(false);
        for (ZhiyoubaoCredentialsBean orderItem : zhiyoubaoCredentialsList) {
            OrderDetailTravellerLayout layout = (OrderDetailTravellerLayout) LayoutInflater.from(mContext)
                    .inflate(R.layout.item_order_detail_traveller, null);
            layout.setData(orderItem);
            travellerLayouts.addItem(layout);
        }
    }

    /**
     * For type 16, zybOrderInfo is non-null here, because initList returns before filling
     * haveVoucher whenever it is null.
     */
    private void populateVouchers() {
        if (ListUtils.isEmpty(haveVoucher)) {
            return;
        }
        mFlexboxLayout.removeAllViews();
        for (OrderItem orderItem : haveVoucher) {
            OrderVoucherLayout orderGoodsCardLayout = (OrderVoucherLayout) LayoutInflater.from(mContext)
                    .inflate(R.layout.item_voucher, null);
            ZybOrderInfo zybOrderInfo = detailInfo.getGdmmZhiyoubaoOrder();
            int type = detailInfo.getType();

            // ticket orders without traveller credentials use their own type
            if (detailInfo.getType() == 16 && StringUtils.isEmpty(zybOrderInfo.getZhiyoubaoCredentialsJson())) {
                type = 17;
            }
            // Only types 16 and 17 override the item's goods type; other orders keep the item's
            // own value. Example: a type-16 order with an empty credentials JSON sets 17 on both
            // the item and the row.
            orderItem.setGoodsType(type == 16 || type == 17 ? type : orderItem.getGoodsType());
            orderGoodsCardLayout.setType(type);
            if (detailInfo.getType() == 16) {
                orderGoodsCardLayout.setZybData(detailInfo.getGdmmZhiyoubaoOrder());
            }
            orderGoodsCardLayout.setData(orderItem);
            mFlexboxLayout.addView(orderGoodsCardLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Rows get setData before setType and are added at full width with wrap-content height, the
     * same as the voucher rows.
     */
    private void populateNoVouchers() {
        if (ListUtils.isEmpty(noVoucher)) {
            return;
        }
        mNoFlexboxLayout.removeAllViews();
        for (OrderItem orderItem : noVoucher) {
            OrderNOVoucherLayout orderNOVoucherLayout = (OrderNOVoucherLayout) LayoutInflater.from(mContext)
                    .inflate(R.layout.item_no_voucher, null);
            orderNOVoucherLayout.setData(orderItem);
            orderNOVoucherLayout.setType(detailInfo.getType());
            mNoFlexboxLayout.addView(orderNOVoucherLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

}
