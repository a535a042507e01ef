/*
 * Runs the order-confirmation and payment screen: it reads the orders and flags from the launching
 * Intent, fills the order, summary, promotion and submit layouts, and asks the presenter for
 * coupons, a default address, the user's own traveller and the online pay options. Each presenter
 * callback updates one layout and then recomputes the payable amount along the chain from the
 * order layout to the summary layout to the submit layout. Submit taps go through a throttled
 * PublishProcessor, are validated, and turn into a buy-now or shopping-cart order request
 * depending on orderFrom. A success callback routes to a voucher or physical-goods success screen,
 * and a cancel or failure routes to the order list.
 */
package com.evmetro.znj.locallife.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.pay.dialog.SelectingTravellersDialogFragment;
import com.evmetro.znj.locallife.pay.entity.RequestPayParamItem;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.recharge.PayCategoryLayout;
import com.evmetro.znj.mine.recharge.PaymentInfo;
import com.evmetro.znj.mine.settings.visitor.VisitorInfo;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.google.gson.Gson;
import com.lorverio.lib.keyboard.NumberKeyboardView;
import com.lorverio.lib.mmpay.MMPay;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 支付（订单详情） 三合一
 */
public class PayActivity extends BaseWithDialogActivity<PayContract.Presenter>
        implements PayContract.View, SelectingTravellersDialogFragment.ConfirmCallback, View.OnClickListener {

    /**
     * The amount shown on the submit bar is always derived in this order: mBigOrderLayout totals
     * feed mSummaryAmountContainer, whose getAmount feeds mSubmitLayout.
     */
    @BindView(R.id.scrollView) ScrollView mScrollView;
    @BindView(R.id.scroll_container) LinearLayout mScrollContainer;
    @BindView(R.id.toolbar) ToolbarActionbar mToolbar;
    @BindView(R.id.layout_recipient) RecipientLayout mRecipientLayout;
    @BindView(R.id.big_order) CombinationOrderLayout mBigOrderLayout;
    @BindView(R.id.confirm_order_sal_summary_amount) SummaryAmountLayout mSummaryAmountContainer;
    @BindView(R.id.confirm_order_promotion) PromotionLayout mPromotionLayout;
    @BindView(R.id.confirm_order_lal_online_pay_options) PayCategoryLayout mOnlinePayOptions;
    @BindView(R.id.confirm_order_lal_submit) SubmitLayout mSubmitLayout;
    @BindView(R.id.key_board_view) NumberKeyboardView mKeyBoardView;

    /**
     * Created in initialize, so it is null until onCreate has passed that step.
     */
    private PayPresenter mPresenter;
    private boolean isContainPhysical;
    /**
     * Comes from the Intent and is handed to the presenter for shipping-fee queries and to every
     * order request.
     */
    private ArrayList<OrderInfo> orderInfoList;

    /**
     * Values 1 and 3 take the buy-now path and 2 and 4 the shopping-cart path, both when building
     * params and when submitting; any other value builds only the common params and submits
     * nothing. Defaults to 1 when the extra is absent.
     */
    private int orderFrom;  //订单来源
    private String orderSource;    //来源编号
    private String buyPassword; //支付密码
    private String sign; //签名
    private String selectDateStr;

    //当前支付位置
    private static final int POSITION = 1;

    /**
     * Passed to the presenter both for loading pay options and for creating the order.
     */
    private MMPay sMMPay;

    //use for Zhiyoubao
    private int thirdPartyProductStatus = 0;   //第三方产品状态(按位) 1:旅行者
    /**
     * Enables the promotion layout and decides whether getData asks for usable coupons.
     */
    private boolean isCanUseCoupons;

    /**
     * Lets the tourist fragment be found again by tag instead of being held in a field.
     */
    private final String TOURIST_TAG = TouristFragment.class.getSimpleName();

    private Disposable mDisposable;
    /**
     * Submit taps are pushed in here and consumed by the subscription held in mDisposable.
     */
    private PublishProcessor<View> publishProcessor;
    private Gson mGson;
    /**
     * Forwarded only in shopping-cart requests.
     */
    private boolean hasBuyPassword2ShoppingCart;

    /**
     * setUpView reads the fields parserIntent fills, so those must already be set here. initialize
     * must come before bindClickListener and getData because both use mPresenter and sMMPay.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpView();
        initialize();
        bindClickListener();
        getData();
    }

    /**
     * Optional extras are read only when present, so missing ones leave the fields at their
     * defaults (null strings, status 0). selectDateStr is read only together with intent_key_type.
     */
    @Override protected void parserIntent() {
        Intent intent = getIntent();
        orderInfoList = intent.getParcelableArrayListExtra("intent_key_order_list");
        orderFrom = intent.getIntExtra("intent_key_from", 1);
        orderSource = intent.getStringExtra("intent_key_source");
        isContainPhysical = intent.getBooleanExtra("intent_key_physical", true);
        isCanUseCoupons = intent.getBooleanExtra("intent_key_boolean", false);
        //zhiyoubao
        if (intent.hasExtra("intent_key_buy_password")) {
            buyPassword = intent.getStringExtra("intent_key_buy_password");
        }
        if (intent.hasExtra("intent_key_buy_sign")) {
            sign = intent.getStringExtra("intent_key_buy_sign");
        }
        if (intent.hasExtra("intent_key_flag")) {
            hasBuyPassword2ShoppingCart = intent.getBooleanExtra("intent_key_flag", false);
        }
        if (intent.hasExtra("intent_key_type")) {
            thirdPartyProductStatus = intent.getIntExtra("intent_key_type", 0);
            selectDateStr = intent.getStringExtra("intent_key_checked_string");
        }
    }

    /**
     * The presenter gets this activity as its view, so its callbacks land in the show and on
     * methods below.
     */
    private void initialize() {
        mGson = new Gson();
        mPresenter = new PayPresenter(this);
        sMMPay = new MMPay(this);
    }

    /**
     * Logistics cost joins the total only for orders with physical goods.
     */
    private void setUpView() {
        mToolbar.setTitle(R.string.confirm_order);
        mBigOrderLayout.setData(orderInfoList,selectDateStr);
        mPromotionLayout.setEnable(isCanUseCoupons);
        mSummaryAmountContainer.setTotalAmount(mBigOrderLayout.getTotalAmount());
        if (isContainPhysical()) {
            mSummaryAmountContainer.setTotalLogisticsAmount(mBigOrderLayout.getTotalLogisticsAmount());
        }
        mSubmitLayout.setAmount(mSummaryAmountContainer.getAmount());
        mRecipientLayout.showContent(isContainPhysical());
        // Bit 1 of the status selects the traveller section, e.g. status 1 gives 1 & 1 = 1 and
        // shows it, status 2 gives 2 & 1 = 0 and does not.
        if ((thirdPartyProductStatus & 1) > 0) {   //旅行者
            // An existing fragment with this tag is reused, so it is not added twice; the keyboard
            // is attached in both cases.
            TouristFragment fragment = (TouristFragment) getSupportFragmentManager().findFragmentByTag(TOURIST_TAG);
            if (fragment == null) {
                fragment = TouristFragment.newInstance(thirdPartyProductStatus);
                getSupportFragmentManager().beginTransaction().add(R.id.pay_fl_tourist, fragment, TouristFragment.class.getSimpleName())
                        .commitAllowingStateLoss();
            }
            fragment.setKeyboardView(mKeyBoardView);
        }
    }

    /**
     * throttleFirst keeps only the first tap in each one-second window: taps at 0 s, 0.4 s and 1.2
     * s submit at 0 s and 1.2 s only.
     */
    private void bindClickListener() {
        publishProcessor = PublishProcessor.create();
        mDisposable = publishProcessor.throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<View>() {
                    @Override
                    public void accept(View v) throws Exception {
                        // A true result means a check failed and already showed its own feedback,
                        // so nothing is sent.
                        if (checkOrderParams()) return;
                        RequestPayParamItem payParamItem = makeOrderPayParams();
                        if (orderFrom == 1 ||
                                orderFrom == 3) { //立即购买
                            mPresenter.createBuynowOrderFromServer(sMMPay, payParamItem);
                        } else if (orderFrom == 2 ||
                                orderFrom == 4) { //从购物车--下单
                            mPresenter.createShoppingCartOrderFromServer(sMMPay, payParamItem);
                        }
                    }
                });
        mSubmitLayout.setOnSubmitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button view is only a signal; the subscriber ignores it and reads the
                // current form state.
                publishProcessor.onNext(mSubmitLayout.getSubmitButton());
            }
        });
    }

    /**
     * Returns true to block submission. Checks run in order: a recipient address for physical
     * goods, then matching traveller data when bit 1 is set, then a non-zero payable amount.
     */
    private boolean checkOrderParams() {
        if (!checkAddressExists()) {
            DialogUtil.showSetAddressDialog(this);
            return true;
        }
        if ((thirdPartyProductStatus & 1) > 0) { //旅行者
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(TOURIST_TAG);
            if (fragment != null) {
                // The tourist fragment compares its data with the product quantity; false blocks
                // the order.
                boolean hasSame = ((TouristFragment)fragment).checkThirdTicketParams(mBigOrderLayout.getProductNum());
                if (!hasSame) {
                    return true;
                }
            }
        }
        if (mSubmitLayout.getAmount() == 0) {
            ToastUtil.showShortToast(R.string.confirm_order_pay_error);
            return true;
        }
        return false;
    }

    /**
     * Only the data each order type needs is requested; pay options are always loaded.
     */
    private void getData() {
        if (isCanUseCoupons) {
            mPresenter.getUsableCouponNumAndOptimalCouponList(makeOrderPayParams());
        }
        if (isContainPhysical()) {
            mPresenter.queryDefaultAddress();
        }
        if ((thirdPartyProductStatus & 1) > 0) {
            mPresenter.querySelfTraveler();
        }
        mPresenter.queryOnlinePayOptions(sMMPay);
    }

    private VisitorInfo mSelectedVisitor;
    private List<VisitorInfo> mSelectedVisitors;

    /**
     * Also called after the address picker returns; shipping fee is queried only when the address
     * has a positive id.
     */
    @Override public void showRecipientAddress(AddressItemBean item) {
        mRecipientLayout.setData(item);
        mRecipientLayout.setRecipientAddress(item);
        if (mRecipientLayout.getAddressId() > 0) {
            mPresenter.queryShippingFee(getOrderInfoList(), mRecipientLayout.getAddressId());
        }
    }

    /**
     * Unlike setUpView, this adds the logistics amount whether or not the order holds physical
     * goods.
     */
    @Override public void showOrderContent(List<OrderInfo> orderInfoList) {
        mBigOrderLayout.setData(orderInfoList, selectDateStr);
        mSummaryAmountContainer.setTotalAmount(mBigOrderLayout.getTotalAmount());
        mSummaryAmountContainer.setTotalLogisticsAmount(mBigOrderLayout.getTotalLogisticsAmount());
        mSubmitLayout.setAmount(mSummaryAmountContainer.getAmount());
    }

    @Override public void showCouponsCounts(int count) {
        mPromotionLayout.setCouponsTotalCount(count);
    }

    @Override public void showOnlinePayOptions(List<PaymentInfo> onlinePayOptions) {
        mOnlinePayOptions.setData(onlinePayOptions);
    }

    /**
     * Both targets receive the order sn under the same key; only the physical-goods route also
     * gets the isContainPhysical flag.
     */
    @Override public void onPaySuccessCallback(String sn) {
        Bundle bundle = new Bundle();
        if (!isContainPhysical) {  // 不含实体商品
            bundle.putString("intent_key_parnet_order_sn", sn);
            NavigationUtil.toPaySuccessVoucher(this, bundle);
        } else {
            bundle.putBoolean("isContainPhysical", true);
            bundle.putString("intent_key_parnet_order_sn", sn);
            NavigationUtil.toPaySuccess(this, bundle);
        }
    }

    /**
     * Leaves this screen so the unpaid order is reached from the order list.
     */
    @Override public void onPayCancelOrFailure() {
        NavigationUtil.toOrderList(this, 1, true);
        finish();
    }

    /**
     * Results that were cancelled or carry no data are ignored. Request 1 returns an address,
     * request 2 the chosen coupons.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED || data == null) {
            return;
        }
        switch (requestCode) {
            case 1: // 选择地址
                AddressItemBean address = (AddressItemBean) data.getSerializableExtra("intent_key_adddress_item");
                showRecipientAddress(address);
                break;
            case 2: // 选择优惠券
                ArrayList<CouponsInfo> optimalCoupons = data.getParcelableArrayListExtra("intent_key_list");
                setUseCouponsAmount(optimalCoupons);
                break;
            default:
                break;
        }
    }

    /**
     * The promotion layout must take the coupons first so that its coupon amounts are current
     * before the summary reads them and the submit bar is refreshed.
     */
    private void setUseCouponsAmount(ArrayList<CouponsInfo> optimalCoupons) {
        mPromotionLayout.setCouponsUseAmount(optimalCoupons);
        mSummaryAmountContainer.setCouponsAmount(mPromotionLayout.getCouponsAmount());
        mSummaryAmountContainer.setRealUseCouponsAmount(mPromotionLayout.getRealUseCouponsAmount());
        mSubmitLayout.setAmount(mSummaryAmountContainer.getAmount());
    }

    /**
     * Reads the current state of every layout, so it is built both for the early coupon query and
     * again at submit time with the user's latest choices.
     */
    private RequestPayParamItem makeOrderPayParams() {
        String phone = SharedPreferenceManager.instance().getPhone();
        RequestPayParamItem.Builder orderParamsItem = new RequestPayParamItem.Builder().orderInfoList(getOrderInfoList())
                .setType(orderFrom).setCode(orderSource)
                .setPhone(phone).setAddressId(mRecipientLayout.getAddressId())
                .setCouponIds(mPromotionLayout.getCouponIds())
                .setSeType(mOnlinePayOptions.getSeType()).setPayMethodId(mOnlinePayOptions.getPaymentId());
        if (orderFrom == 1 || orderFrom == 3) { //立即购买下单参数
            orderParamsItem.setProductId(mBigOrderLayout.getProductId())
                    .setPorudctNum(mBigOrderLayout.getProductNum())
                    .setRemark(mBigOrderLayout.getNoteStr());
            // Password and sign are added only when non-empty, so an absent extra leaves them out
            // of the request.
            if (!StringUtils.isEmpty(buyPassword)) {
                orderParamsItem.buyPassword(buyPassword);
            }
            if (!StringUtils.isEmpty(sign)) {
                orderParamsItem.sign(sign);
            }
            //check have tourist?
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(TOURIST_TAG);
            if (fragment != null) {
                TouristFragment touristFragment = (TouristFragment) fragment;
                // The contact is sent as a JSON string made by Gson, while tourist ids and the
                // selected date are passed as they are.
                String linkJson = mGson.toJson(touristFragment.getContact());
                orderParamsItem.zhiyoubaoCredentialsIds(touristFragment.getTouristIds())
                        .zhiyoubaoDate(selectDateStr)
                        .zhiyoubaoLinkJson(linkJson);
            }
        } else if (orderFrom == 2 || orderFrom == 4) {  //从购物车--下单参数
            // Cart orders carry per-item notes instead of a single product id, quantity and
            // remark.
            orderParamsItem.noteMap(mBigOrderLayout.getNoteMap())
                    .orderInfoList(getOrderInfoList())
                    .hasBuyPassword2ShoppingCart(hasBuyPassword2ShoppingCart);
        }
        return orderParamsItem.build();
    }

    /**
     * Orders without physical goods need no address; otherwise only a positive address id counts.
     */
    private boolean checkAddressExists() {
        if (!isContainPhysical()) {
            return true;
        } else {
            return mRecipientLayout.getAddressId() > 0;
        }
    }

    @Override protected void setContentView() {
        setContentView(R.layout.activity_confirm_order);
    }

    public boolean isContainPhysical() {
        return isContainPhysical;
    }

    public ArrayList<OrderInfo> getOrderInfoList() {
        return orderInfoList;
    }

    /**
     * Hides the soft keyboard on every touch before the normal dispatch runs.
     */
    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        Util.hideSoftInputFromWindow(this);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The total count is always shown, but coupons are applied only when the optimal list is
     * non-empty.
     */
    @Override public void showUsableCouponNumAndOptimalCouponList(List<CouponsInfo> optimalCoupons, int totalCount) {
        mPromotionLayout.setCouponsTotalCount(totalCount);
        if (!ListUtils.isEmpty(optimalCoupons)) {
            setUseCouponsAmount((ArrayList<CouponsInfo>) optimalCoupons);
        }
    }

    /**
     * Stops the submit subscription and the presenter's work before the activity is torn down.
     */
    @Override protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    /**
     * The user's own traveller preset becomes the single contact through the same path as a picker
     * choice.
     */
    @Override public void showSelfTraveler(VisitorInfo item) {
        mSelectedVisitor = item;
        confirmSingle(item);
    }

    /**
     * While the dialog tagged dialog is visible, Back is handed to the dialog instead of closing
     * this screen.
     */
    @Override public void onBackPressed() {

        Fragment fragment = getSupportFragmentManager().findFragmentByTag("dialog");
        if (fragment != null && fragment.isVisible()) {
            SelectingTravellersDialogFragment df = (SelectingTravellersDialogFragment) fragment;
            df.onBack();
            return;
        }

        super.onBackPressed();
    }

    /**
     * The list is kept even without a tourist fragment so the picker can be reopened with it.
     */
    @Override public void confirm(List<VisitorInfo> mSelectedData) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TOURIST_TAG);
        mSelectedVisitors = mSelectedData;
        if (fragment != null) {
            ((TouristFragment) fragment).setTouristList(mSelectedVisitors);
        }
    }

    /**
     * Stored so the contact picker reopens with this visitor preselected.
     */
    @Override public void confirmSingle(VisitorInfo item) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TOURIST_TAG);
        mSelectedVisitor = item;
        if (fragment != null) {
            ((TouristFragment) fragment).setContract(mSelectedVisitor);
        }
    }

    /**
     * The contact button opens the picker with a count of 1 and the current single visitor; the
     * tourist button passes the product quantity and the current visitor list.
     */
    @Override public void onClick(View view) {
        if (view.getId() == R.id.order_contract_iv_add) {
            SelectingTravellersDialogFragment.showDialog(
                    getSupportFragmentManager(),
                    1,
                    null,
                    mSelectedVisitor,
                    1
            );
        }
        if (view.getId() == R.id.order_tourist_iv_add) {
            SelectingTravellersDialogFragment.showDialog(
                    getSupportFragmentManager(),
                    mBigOrderLayout.getProductNum(),
                    mSelectedVisitors,
                    null,
                    0
            );
        }
    }

    /**
     * Exposes the scroll content container to callers outside this activity.
     */
    public LinearLayout getScrollContainer() {
        return mScrollContainer;
    }
}
