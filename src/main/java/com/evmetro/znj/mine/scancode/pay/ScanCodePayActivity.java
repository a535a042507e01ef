/*
 * Lets the user enter an amount to pay a shop reached by scanning, then creates and pays the
 * order. parserIntent reads the shop bean from the intent extras. onCreate builds the payment
 * object and presenter, sets up the views, and asks the presenter for online payment options,
 * which come back through showOnlinePayOptions. Each edit of the amount recomputes the total
 * through totalChange, which makes the confirm button clickable only for a positive amount. After
 * a successful payment, onPaySuccessCallback opens the success screen and finishes this activity.
 */
package com.evmetro.znj.mine.scancode.pay;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.mine.recharge.PayCategoryLayout;
import com.evmetro.znj.mine.recharge.PaymentInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;
import com.lorverio.lib.mmpay.MMPay;

import java.util.List;

public class ScanCodePayActivity extends BaseWithDialogActivity<ScanCodePayContract.Presenter>
        implements ScanCodePayContract.View {
    ToolbarActionbar toolBar;
    SimpleDraweeView shopIcon;
    TextView shopName;
    EditText payPreiceEdit;
    TextView totalPreice;
    TextView rmbTv;
    TextView confirmButtonTv;
    PayCategoryLayout mPayOptions;

    ShopInfoBean bidInfoItem;
    ScanCodePayPresenter mPresenter;
    private MMPay sMMPay;

    @Override
    protected void parserIntent() {
        bidInfoItem = getIntent().getExtras().getParcelable("key_scanpay_bean");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_scancodepay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run before getData, because getData uses both sMMPay and mPresenter.
        init();
        initView();
        getData();
    }

    private void init() {
        sMMPay = new MMPay(this);
        mPresenter = new ScanCodePayPresenter(this);
    }

    private void getData() {
        mPresenter.queryOnlinePayOptions(sMMPay);
    }

    private void initView() {
        toolBar.setTitle(R.string.scancodepay_title);
        /*默认不可点击的颜色*/
        int color = Util.resolveColor(R.color.bg_color_dddddd_gray);

        rmbTv.setTextColor(color);
        totalPreice.setTextColor(color);
        totalPreice.setText("0");
        confirmButtonTv.setBackgroundColor(color);
        confirmButtonTv.setClickable(false);

        // getParcelable returns null when the extra is absent, so in that case the shop icon and
        // name are left unset.
        if (bidInfoItem != null) {
            shopIcon.setImageURI(bidInfoItem.getImgurl());
            shopName.setText(bidInfoItem.getShopName());
        }
        payPreiceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tool.editZeroLimit runs with the field before its text is read back, so the
                // price parsed below is the text as it stands after that call.
                Tool.editZeroLimit(s, 2, payPreiceEdit);
                String inputPrice = payPreiceEdit.getText().toString().trim();
                // Empty input counts as zero, which keeps the confirm button disabled.
                double price = 0.0;
                if (!TextUtils.isEmpty(inputPrice)) {
                    price = Double.parseDouble(inputPrice);
                }
                totalChange(price);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void totalChange(double price) {
        int resId = R.color.bg_color_dddddd_gray;
        // Example: typing 12.5 gives a price above zero, so the red color is used and the button
        // becomes clickable; clearing the field gives 0, the grey color, the text "0" and a button
        // that can't be clicked.
        if (price > 0) {
            resId = R.color.color_e52f17_red;
        }
        int color = Util.resolveColor(resId);

        rmbTv.setTextColor(color);
        totalPreice.setTextColor(color);
        if (price > 0) {
            // price + "" turns the double into its string form, so 12.5 becomes "12.5" before
            // Tool.keepString2Int formats it.
            totalPreice.setText(Tool.keepString2Int(price + ""));
        } else {
            totalPreice.setText("0");
        }
        confirmButtonTv.setBackgroundColor(color);
        // A View that is not clickable does not call its click listener on touch, so
        // onConfirmClick fires only while the amount is positive.
        confirmButtonTv.setClickable(price > 0);
    }

    public void onConfirmClick() {
        // The amount is sent as the trimmed text of the edit field, not as the parsed double shown
        // in the total.
        mPresenter.createOrderFromServer(
                sMMPay,
                String.valueOf(bidInfoItem.getShopId()),
                payPreiceEdit.getText().toString().trim(),
                mPayOptions.getPaymentId(),
                mPayOptions.getSeType()
        );
    }


    @Override
    public void showOnlinePayOptions(List<PaymentInfo> paymentInfos) {
        mPayOptions.setData(paymentInfos);
    }

    @Override
    public void onPaySuccessCallback(int orderId) {
        Bundle bundle = new Bundle();
        // The order ID and the shop image URL go to the success screen under these keys; finishing
        // afterwards keeps Back from returning to the filled-in pay form.
        bundle.putInt("intent_key_order_id", orderId);
        bundle.putString("img_url", bidInfoItem.getImgurl());

        NavigationUtil.toScanSuceess(mContext, bundle);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter collects its request observers through addSubscribe, and unSubscribe is
        // called here as the screen is destroyed.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
