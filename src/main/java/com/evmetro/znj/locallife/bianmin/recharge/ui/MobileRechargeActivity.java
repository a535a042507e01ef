/*
 * Phone top-up screen for the logged-in user. It shows the phone number, three face-value choices
 * with their sale prices, and the online payment options. onCreate builds the choice grid and the
 * presenter, which loads the payment options. Each onResume goes through login and then asks for
 * balance and discount data. A discount rescales the sale prices and rebuilds the grid, and the
 * current selection is kept. Paying first checks the goods; the order is placed once
 * checkOrderSuccess is called, and a created order opens the result screen.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.FlowLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.bianmin.model.MobileDiscountBean;
import com.evmetro.znj.locallife.bianmin.model.MobileHintBean;
import com.evmetro.znj.locallife.bianmin.recharge.model.PayTypeEnum;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.RechargePresenter;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.contract.RechargeContract;
import com.evmetro.znj.locallife.pay.entity.ResponseCreateOrderItem;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.login.interfaces.OnLoginListener;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.recharge.PayCategoryLayout;
import com.evmetro.znj.mine.recharge.PaymentInfo;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;
import com.lorverio.lib.mmpay.MMPay;

import java.util.ArrayList;
import java.util.List;

public class MobileRechargeActivity extends BaseWithDialogActivity<RechargeContract.Presenter>
        implements View.OnClickListener, RechargeContract.MobileRechargeView {

    ToolbarActionbar mToolbar;
    TextView mPhoneNumber;
    TextView mAvailableBalanceTv;
    FlowLayout mHuafeiContainer;
    TextView mTvSale;
    PayCategoryLayout mPayOptions;

    /**
     * Items per row, used to split the available width.
     */
    private static final int COLUMN = 3;
    /**
     * These four arrays are parallel and indexed by choice position. values is the face value sent
     * with the order, originalValues is the base the discount is applied to, and saleStrings and
     * sales hold the discounted price.
     */
    private int[] originalValues = {100, 200, 300};
    private String[] values = {"100", "200", "300"};
    private String[] saleStrings = {"100", "200", "300"};
    private double[] sales = {100, 200, 300};
    /**
     * Index into the parallel arrays. It survives grid rebuilds and picks the face value when
     * paying.
     */
    private int mCurrentSelectedIndex = 0;
    /**
     * Same order as the arrays, so the view at position i shows choice i.
     */
    private List<View> mChooseViews;
    private GradientDrawable mItemNormalDrawable;
    private GradientDrawable mItemSelectedDrawable;
    /**
     * 温馨提示内容
     */
    private String mHintMsg;
    private MMPay sMMPay;
    private List<PaymentInfo> mPaymentInfos;
    private RechargePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so balance and discount data are fetched again whenever the screen
        // comes back to the front.
        checkUserLoginState();
    }

    private void initData() {
        sMMPay = new MMPay(this);
        // The presenter is created here in onCreate, before any onResume, because the login
        // callback uses it.
        mPresenter = new RechargePresenter(this);
        mPresenter.queryOnlinePayOptions(sMMPay);
    }

    private void checkUserLoginState() {
        NavigationUtil.gotoLogin(new OnLoginListener() {
            @Override
            public void callBack() {
                // The number and the balance request wait until the login listener calls back.
                afterUserLogin();
            }
        });
    }

    private void afterUserLogin() {
        setUserPhoneNum();
        mPresenter.getUserBalanceAndMobileDiscount();
    }

    /**
     * Set after login. It is the number charged and the number shown on the result screen.
     */
    private String phoneString;

    private void setUserPhoneNum() {
        phoneString = SharedPreferenceManager.instance().getPhone();
        // An 11-digit number is split 3-4-4, so 13812345678 shows as 138 1234 5678. Any other
        // length is shown as stored.
        if (phoneString.length() == 11) {
            String formatStr = phoneString.substring(0, 3) + " " + phoneString.substring(3, 7) + " " + phoneString.substring(7);
            mPhoneNumber.setText(formatStr);
        } else {
            mPhoneNumber.setText(phoneString);
        }
    }

    private void initView() {
        mToolbar.setTitle(R.string.bianmin_huafei_chongzhi);
        mToolbar.setAdViewVisible(true);
        mToolbar.sendAdRequest(AdEnum.BIANMIN_MOBILE.getModule(), AdEnum.BIANMIN_MOBILE.getCode(), null);
        initItemBackgroundDrawable();
        initChooseItemView();
    }

    private void shouldShowTipsDialog() {
        // The tips dialog opens on its own only while the first-visit flag is set.
        if (SharedPreferenceManager.instance().isFirstInMobileCharge()) {
            showWenxinTipsDialog();
        }
    }

    private void initChooseItemView() {
        mHuafeiContainer.removeAllViews();
        mChooseViews = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        // The screen width minus 36 goes through dpToPixel and is divided by COLUMN, so each of
        // the three items gets a third of it.
        int itemWidth = DensityUtils.dpToPixel(this, (DensityUtils.getScreenWidth(this) - 36)) / COLUMN;
        int itemHeight = DensityUtils.dpToPixel(this, 67);
        for (int i = 0; i < values.length; i++) {
            View chooseView = inflater.inflate(R.layout.layout_huafei_zhongzhi_choose_item, mHuafeiContainer, false);
            TextView tvValue = chooseView.findViewById(R.id.tv_recharge_value);
            TextView tvSale = chooseView.findViewById(R.id.tv_recharge_sale);
            tvValue.setText(values[i]);
            Util.setupMoneyTextView(tvSale, saleStrings[i], 0.73f);
            // The position is stored in the tag so onClick can read it back and select this item.
            chooseView.setTag(i);
            chooseView.setOnClickListener(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    itemWidth, itemHeight);
            mChooseViews.add(chooseView);
            mHuafeiContainer.addView(chooseView, params);
        }
        // Newly inflated views start unstyled, so the saved selection is applied again after each
        // rebuild.
        setSelection(mCurrentSelectedIndex);
    }

    private void initItemBackgroundDrawable() {
        mItemNormalDrawable = new GradientDrawable();
        mItemNormalDrawable.setCornerRadius(5);
        // An unselected item has a grey border and no fill; a selected item is filled red with no
        // border.
        mItemNormalDrawable.setStroke(1, 0xffCCCCCC);
        mItemSelectedDrawable = new GradientDrawable();
        mItemSelectedDrawable.setCornerRadius(5);
        mItemSelectedDrawable.setColor(0xffe52f17);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.layout_bianmin_huafei_chongzhi);
    }

    @Override
    public void onClick(View v) {
        setSelection((int) v.getTag());
    }

    void showWenxinTipsDialog() {
        DialogUtil.showMobileRechargeTipsDialog(this, mHintMsg);
    }

    /**
     * Restyles every item on each call. The chosen one gets a red fill and white text, and its
     * sale price is copied into the summary; the rest get a grey border and dark or grey text.
     */
    private void setSelection(int position) {
        mCurrentSelectedIndex = position;
        for (int i = 0; i < mChooseViews.size(); i++) {
            View chooseView = mChooseViews.get(i);
            TextView temp1 = chooseView.findViewById(R.id.tv_temp1);
            TextView value = chooseView.findViewById(R.id.tv_recharge_value);
            TextView temp2 = chooseView.findViewById(R.id.tv_temp2);
            TextView money = chooseView.findViewById(R.id.tv_recharge_sale);
            if (i != position) {
                ViewUtils.setBackgroundDrawable(chooseView, mItemNormalDrawable);
                temp1.setTextColor(0xff333333);
                value.setTextColor(0xff333333);
                temp2.setTextColor(0xff999999);
                money.setTextColor(0xff999999);
            } else {
                ViewUtils.setBackgroundDrawable(chooseView, mItemSelectedDrawable);
                temp1.setTextColor(0xFFFFFFFF);
                value.setTextColor(0xFFFFFFFF);
                temp2.setTextColor(0xFFFFFFFF);
                money.setTextColor(0xFFFFFFFF);
                Util.setupMoneyTextView(mTvSale, saleStrings[i], 0.78f);
            }
        }
    }

    @Override
    public void showUserBalance(BalanceInfo balanceInfo, MobileHintBean mobileHintBean) {
        // The hint text is stored before the dialog check, so the tips dialog, whether it opens
        // now or from the tips link later, shows the latest message.
        mHintMsg = mobileHintBean.getDisplay();
        shouldShowTipsDialog();
    }

    @Override
    public void showMobileDiscountInfo(MobileDiscountBean bean) {
        if (bean == null) {
            return;
        }
        try {
            // The discount is a multiplier given as a string. A value below zero is ignored and
            // the prices stay as they are. Text that is not a number is caught below, also leaving
            // the prices unchanged.
            Double value = Double.parseDouble(bean.getValue());
            if (Util.compareTwoDoubleSign(value, 0.0) < 0) {
                return;
            }

            for (int i = 0; i < values.length; i++) {
                // The cast truncates. A multiplier of 0.98 gives 98, 196 and 294, and 0.995 on 100
                // gives 99.5, which becomes 99.
                int saleAmount = (int) (originalValues[i] * value);
                sales[i] = saleAmount;
                saleStrings[i] = String.valueOf(saleAmount);
            }
            // Rebuilds the grid so the new prices show. mCurrentSelectedIndex is left alone, so
            // the same choice stays selected.
            initChooseItemView();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    void doPay() {
        // Nothing happens until the payment options have loaded and at least one exists.
        if (ListUtils.isEmpty(mPaymentInfos)) {
            return;
        }
        checkGoodsAndPay();
    }

    private void checkGoodsAndPay() {
        // Goods are checked as HUAFEI with the selected face value. On success the presenter calls
        // checkOrderSuccess.
        mPresenter.checkGoodsBeforeOrder(1,
                "HUAFEI", 0, 0, values[mCurrentSelectedIndex]);
    }

    @Override
    public void checkOrderSuccess() {
        // The order uses the chosen payment id, the selected face value and the logged-in phone
        // number.
        mPresenter.orderHuaFei(sMMPay, mPayOptions.getPaymentId(),values[mCurrentSelectedIndex], "", phoneString);
    }

    @Override
    protected void onRetryInputPayPwd() {
        // A pay-password retry places the order again without checking the goods again.
        checkOrderSuccess();
    }

    @Override
    public void paySuccess(ResponseOrderInfo responseOrderInfo) {
        hideLoading();
        Bundle bundle = new Bundle();
        bundle.putInt("key_pay_type_native_int", PayTypeEnum.Mobile.getNativeInt());
        bundle.putString("intent_key_amount", String.valueOf(responseOrderInfo.getAmountAllPay()));
        // Titles and details are added in matching order, so entry i of one list describes entry i
        // of the other.
        ArrayList<String> listTitle = new ArrayList<>();
        ArrayList<String> listDetail = new ArrayList<>();
        listTitle.add("缴费项目");
        listTitle.add("缴费号码");
        listTitle.add("支付时间");
        listTitle.add("订单号");
        listDetail.add("话费充值");
        listDetail.add(phoneString);
        // The payment time and order number are read from the first order in the returned list.
        listDetail.add(TimeUtils.formatTime(String.valueOf(((OrderInfo) responseOrderInfo.getOrderInfoList().get(0)).getAddTime()), "yyyy-MM-dd HH:mm"));
        listDetail.add(((OrderInfo) responseOrderInfo.getOrderInfoList().get(0)).getOrderSn());
        bundle.putStringArrayList("key_pay_result_title", listTitle);
        bundle.putStringArrayList("key_pay_result_detail", listDetail);
        NavigationUtil.toRechargePayResult(this, bundle);
    }

    @Override
    public void showPayingIndicator() {
        if (mProgressUtil != null) {
            mProgressUtil.showProgress(this, false);
        }
    }

    @Override
    public void hidePayingIndicator() {
        if (mProgressUtil != null) {
            mProgressUtil.dismiss();
        }
    }

    @Override
    public void showOnlinePayOptions(List<PaymentInfo> onlineList){
        mPaymentInfos = onlineList;
        mPayOptions.setData(onlineList);
    }

    @Override
    public void onCreateOrderSuccess(ResponseCreateOrderItem responseCreateOrderItem, int payId) {
        ResponseOrderInfo responseOrderInfo = responseCreateOrderItem.getOrderInfo();
        // If no order info comes back, the result screen is not opened.
        if (responseOrderInfo == null) {
            return;
        }
        paySuccess(responseOrderInfo);
    }

    @Override
    protected void onDestroy() {
        // The loading indicator is hidden and the presenter unsubscribed before super.onDestroy,
        // so pending presenter work ends with the screen.
        hideLoading();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
