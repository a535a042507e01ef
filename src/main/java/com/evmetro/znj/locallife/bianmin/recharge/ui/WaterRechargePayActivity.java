/*
 * Shows what one water, electricity or gas account owes and pays it. Intent extras choose the
 * utility type and the account. On create, the presenter fetches the account state and the payment
 * channels, and its callbacks switch between four panels: amount due, nothing due, service error
 * and no account. Tapping pay runs a goods check in the presenter. If the check passes, the order
 * is placed with the chosen channel and the parsed amount, and a returned order opens the result
 * screen and closes this one. A successful verify-code check runs the same goods check again.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.bianmin.recharge.model.AccountStateAndBalanceInfo;
import com.evmetro.znj.locallife.bianmin.recharge.model.AccountStateBean;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.RechargePresenter;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.contract.RechargeContract;
import com.evmetro.znj.locallife.pay.VerifyCodeLayout;
import com.evmetro.znj.locallife.pay.entity.ResponseCreateOrderItem;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.mine.recharge.PayCategoryLayout;
import com.evmetro.znj.mine.recharge.PaymentInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;
import com.lorverio.lib.mmpay.MMPay;

import java.util.ArrayList;
import java.util.List;

public class WaterRechargePayActivity extends BaseWithDialogActivity<RechargeContract.Presenter> implements RechargeContract.PayView {
  /**
   * Utility type: 1 for water, 2 for electricity, 3 for gas, as setTitleAndTypeText maps it. It
   * drives both the presenter and the order.
   */
  private int mType;
  private String account;
  private String groupId;
  /**
   * -1 when the extras lack the account id key.
   */
  private int accountId;
  @BindView(R.id.toolbar) ToolbarActionbar mToolbar;
  @BindView(R.id.water_recharge_ready_to_pay_box) View mReadyToPay;
  @BindView(R.id.water_recharge_no_to_pay) View mNoPay;
  @BindView(R.id.water_recharge_out_of_service) View mNoService;
  @BindView(R.id.water_recharge_no_account_box) View mNoAccount;
  @BindView(R.id.water_recharge_none_account) TextView mNoPayAccountTextView;
  @BindView(R.id.water_recharge_type_image) ImageView mTypeImage;
  @BindView(R.id.water_recharge_type_text) TextView mTypeText;
  @BindView(R.id.water_recharge_type_kind) TextView mTypeKind;
  @BindView(R.id.water_recharge_none_type_text) TextView mNoneTypeText;
  @BindView(R.id.water_recharge_none_type_kind) TextView mNoneTypeKind;
  @BindView(R.id.water_recharge_pay_num) TextView mPayNum;
  @BindView(R.id.water_recharge_account) TextView mAccount;
  @BindView(R.id.water_recharge_error_image) ImageView mErrorImage;
  @BindView(R.id.water_recharge_error_msg) TextView mErrorMsg;
  @BindView(R.id.payment_option_layout)
  PayCategoryLayout mPayOptions;

  /**
   * Inflated once in setupVerifyCodeLayout and reused for every code request.
   */
  private VerifyCodeLayout mVerifyCodeLayout;
  private DialogPlus mDialogPlus;

  private RechargePresenter mPresenter;
  private MMPay sMMPay;
  private double mAvailableBalance = 0d;
  /**
   * Amount parsed from the account state, and the sum that checkOrderSuccess orders. It stays 0.0
   * until showValueToPay parses a value.
   */
  private Double moneyToPay = 0.0d;

  @Override
  protected void setContentView() {
    setContentView(R.layout.layout_water_recharge_pay);
  }

  @Override
  protected void parserIntent() {
    super.parserIntent();
    // Without extras only the type is set, so account and groupId stay null and accountId stays 0.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      mType = bundle.getInt("key_recharge_type", 1);
      account = StringUtils.trimSpace(bundle.getString("key_recharge_account"));
      groupId = bundle.getString("key_recharge_group_id");
      accountId = bundle.getInt("key_account_id", -1);
      // The default of 1 applies only when the key is absent. A stored value below 1 closes the
      // screen.
      if (mType < 1) {
        finish();
      }
    } else {
      // default is water
      mType = 1;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // MMPay is created before initData because both the channel query and the later order take it.
    sMMPay = new MMPay(this);
    initView();
    initData();
  }

  private void initData() {
    // Both queries start at once, and their results come back through the PayView callbacks below.
    mPresenter = new RechargePresenter(this, mType);
    mPresenter.queryAccountState(accountId, account, groupId);  //查询账户状态及余额
    mPresenter.queryOnlinePayOptions(sMMPay);                   //查询支付渠道列表
  }

  private void initView() {
    setTitleAndTypeText();
    setupVerifyCodeLayout();
  }

  private void setupVerifyCodeLayout() {
    mVerifyCodeLayout = (VerifyCodeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_verify_code, null);
    mVerifyCodeLayout.setObtainVCodeListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mPresenter.obtainVerifyCode();
      }
    });

    mVerifyCodeLayout.setOnConfirmListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The code is submitted before the countdown stops and the dialog closes. A passing check
        // returns through checkVerifyCodeSuccess.
        mPresenter.checkVerifyCode(mVerifyCodeLayout.getVerifyCode());
        mVerifyCodeLayout.cancelCountDown(); // 取消计时器
        mDialogPlus.dismiss();
      }
    });
  }

  private void setTitleAndTypeText() {
    // Only types 1 to 3 are handled. Any other value leaves the title, images and labels as the
    // layout defines them.
    switch (mType) {
      case 1:
        mToolbar.setTitle(R.string.bianmin_water_recharge);
        mTypeImage.setImageResource(R.drawable.ic_shuifei_jiaona);
        mTypeText.setText(R.string.bianmin_owned_water);
        mTypeKind.setText(R.string.bianmin_water_recharge);
        DrawableUtils.setTextViewTopDrawable(mNoneTypeText, R.drawable.ic_shuifei_jiaona);
        mNoneTypeKind.setText(R.string.bianmin_water_recharge);
        break;
      case 2:
        mToolbar.setTitle(R.string.bianmin_electric_recharge);
        mTypeImage.setImageResource(R.drawable.ic_dianfei_jiaona);
        mTypeText.setText(R.string.bianmin_owned_electric);
        mTypeKind.setText(R.string.bianmin_electric_recharge);
        DrawableUtils.setTextViewTopDrawable(mNoneTypeText, R.drawable.ic_dianfei_jiaona);
        mNoneTypeKind.setText(R.string.bianmin_electric_recharge);
        break;
      case 3:
        mToolbar.setTitle(R.string.bianmin_gas_recharge);
        mTypeImage.setImageResource(R.drawable.ic_ranqi_jiaona);
        mTypeText.setText(R.string.bianmin_owned_gas);
        mTypeKind.setText(R.string.bianmin_gas_recharge);
        DrawableUtils.setTextViewTopDrawable(mNoneTypeText, R.drawable.ic_ranqi_jiaona);
        mNoneTypeKind.setText(R.string.bianmin_gas_recharge);
        break;
    }
  }

  /**
   * Pay-now only starts the goods check. The order itself is placed from checkOrderSuccess.
   */
  @OnClick(R.id.water_recharge_pay_now)
  void waterRechargePayNow(){
    checkPriceAndSendVcodeBeforeOrder();;
  }

  private void checkPriceAndSendVcodeBeforeOrder(){
    checkGoodsAndPay();
  }

  private void checkGoodsAndPay() {
    // The presenter reports a passed check through checkOrderSuccess.
    mPresenter.checkGoodsBeforeOrderForWaterEtc(1, mType, "SHUIDIANMEI", 0, 0);
  }

  @Override
  public void checkOrderSuccess() {
    // Uses the channel selected in mPayOptions at the time of the callback and moneyToPay from the
    // last account-state parse.
    mPresenter.orderWaterEtc(sMMPay, mPayOptions.getPaymentId(), mType, account, groupId, moneyToPay, "");
  }

  @Override
  protected void onRetryInputPayPwd() {
    // A retry after the password prompt places the order again directly, without repeating the
    // goods check.
    checkOrderSuccess();
  }

  @Override
  public void paySuccess(ResponseOrderInfo orderInfo) {
    hideLoading();
    // The result screen gets the type, the total and two lists that pair by index: the title at
    // position i labels the detail at i.
    Bundle bundle = new Bundle();
    bundle.putInt("key_pay_type_native_int", mType);
    bundle.putString("intent_key_amount", Tool.getString(orderInfo.getAmountAll()));
    ArrayList<String> title = new ArrayList<>();
    ArrayList<String> detail = new ArrayList<>();
    title.add("缴费项目");
    title.add("户号");
    title.add("支付时间");
    title.add("订单号");
    detail.add(mTypeKind.getText().toString());
    detail.add(account);
    // Only the first order in the list is used, so the list must not be empty. Its add time is
    // shown as yyyy-MM-dd HH:mm.
    detail.add(TimeUtils.formatTime(String.valueOf(orderInfo.getOrderInfoList().get(0).getAddTime()), "yyyy-MM-dd HH:mm"));
    detail.add(orderInfo.getOrderInfoList().get(0).getOrderSn());
    bundle.putStringArrayList("key_pay_result_title", title);
    bundle.putStringArrayList("key_pay_result_detail", detail);
    NavigationUtil.toRechargePayResult(this, bundle);
    // Finishing removes this screen, so Back from the result screen does not return here.
    finish();
  }

  @Override
  public void showPayingIndicator() {
    // mProgressUtil is checked for null in both indicator methods.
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
  public void checkVerifyCodeSuccess() {
    checkGoodsAndPay();
  }

  public void showOutOfService() {
    // Returns quietly when any panel is unbound, since unbind sets these fields to null.
    if (mReadyToPay == null || mNoPay == null || mNoService == null || mNoAccount ==null){
      return;
    }
    // After each show method exactly one of the four panels is visible and the other three are
    // GONE.
    mReadyToPay.setVisibility(View.GONE);
    mNoPay.setVisibility(View.GONE);
    mNoService.setVisibility(View.VISIBLE);
    mNoAccount.setVisibility(View.GONE);
  }

  @Override
  public void showOutOfServiceEtc(int errorCode, String msg) {
    if (mErrorImage == null) {
      return;
    }

    showOutOfService();
    // ic_cat is set first, so every error code other than the one below keeps it.
    mErrorImage.setImageResource(R.drawable.ic_cat);
    // error code 13001 gets the dedicated no-service image
    if (errorCode == 13001) {
      mErrorImage.setImageResource(R.drawable.ic_no_service);
    }
    mErrorMsg.setText(msg);
  }

  @Override
  public void showWithoutAccount() {
    // Only mReadyToPay is checked, because all four panels are bound and cleared together.
    if (mReadyToPay == null) {
      return;
    }
    mReadyToPay.setVisibility(View.GONE);
    mNoPay.setVisibility(View.GONE);
    mNoService.setVisibility(View.GONE);
    mNoAccount.setVisibility(View.VISIBLE);
  }

  private void showHasAccount() {
    if (mReadyToPay == null) {
      return;
    }
    mReadyToPay.setVisibility(View.VISIBLE);
    mNoPay.setVisibility(View.GONE);
    mNoService.setVisibility(View.GONE);
    mNoAccount.setVisibility(View.GONE);
  }

  private void showNoValueToPay() {
    if (mReadyToPay == null) {
      return;
    }
    mReadyToPay.setVisibility(View.GONE);
    mNoPay.setVisibility(View.VISIBLE);
    mNoService.setVisibility(View.GONE);
    mNoAccount.setVisibility(View.GONE);
  }

  @Override
  public void showValueToPay(AccountStateAndBalanceInfo accountStateAndBalanceInfo) {
    if (mPayNum == null) return;

    AccountStateBean accountState = accountStateAndBalanceInfo.getAccountStateBean();
    accountStateAndBalanceInfo.getBalanceInfo();
    boolean hasValueToPay = false;

    try {
      // For example, money "35.50" gives 35.5 and the amount-due panel, while "0" or a negative
      // value gives the nothing-due panel. An unparsable string leaves hasValueToPay false and
      // moneyToPay at its earlier value.
      moneyToPay = Double.valueOf(accountState.getMoney());
      hasValueToPay = moneyToPay > 0;
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }

    if (hasValueToPay) {
      showHasAccount();
      mPayNum.setText(Util.getString(R.string.amount_str, Tool.getString(moneyToPay)));
      // The account name fills whichever of the two panels is shown.
      mAccount.setText(accountState.getAccountName());
    } else {
      showNoValueToPay();
      mNoPayAccountTextView.setText(accountState.getAccountName());
    }
  }

  @Override
  public void showOnlinePayOptions(List<PaymentInfo> paymentInfoList) {
    mPayOptions.setData(paymentInfoList);
  }

  @Override
  public void onCreateOrderSuccess(ResponseCreateOrderItem dataToSign, int selectedPayType) {
    ResponseOrderInfo pay = dataToSign.getOrderInfo();
    // Without order info there is no result screen, and the method returns.
    if (pay == null) return;

    paySuccess(pay);
  }

  @Override
  protected void onDestroy() {
    // The presenter is released before the base class is destroyed. The null check covers a
    // presenter that was never built.
    if (mPresenter != null) mPresenter.unSubscribe();
    super.onDestroy();
  }
}
