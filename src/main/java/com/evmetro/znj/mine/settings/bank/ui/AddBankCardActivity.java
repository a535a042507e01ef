/*
 * Collects a new bank card and submits it to the server. The screen first requires cached
 * real-name details; without them it sends the user to authentication and closes. The holder field
 * is prefilled with the verified name. The bank and card type come back from picker screens
 * through onActivityResult. submit checks the bank, then the type, then the card number, and sends
 * the request only when all three pass. On success it returns RESULT_OK and closes.
 */
package com.evmetro.znj.mine.settings.bank.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加银行卡：持卡人须为实名认证的本人
 */
public class AddBankCardActivity extends BaseActivity<BasePresenter> {

    /**
     * onActivityResult routes picker results by these request codes: 1 for the bank picker and 2
     * for the card-type picker.
     */
    private static final int REQUEST_BANK = 1;
    private static final int REQUEST_BANK_TYPE = 2;

    ToolbarActionbar mToolbar;
    TextView authName;
    TextView chooseBankName;
    TextView identity;
    EditText bankNumber;
    TextView chooseBankType;
    EditText holder;
    EditText place;

    /**
     * -1 means no bank has been chosen yet. submit rejects it, and the bank picker receives it to
     * mark the current choice.
     */
    private int bankId = -1;
    /**
     * Holds only the most recent submit request, which onDestroy disposes.
     */
    private Disposable mDisposable;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_bank_card);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.settings_add_bank_card);
        mToolbar.setRightText(R.string.submit, R.color.font_color_e52f17_red,
                Util.getDimensionPixelSize(R.dimen.font_size_normal), v -> submit());
        AuthenticationBean authInfo = SharedPreferenceManager.instance().getAuthInfo();
        // Without cached real-name details, no card can be added. The return stops the fields from
        // being filled on a finishing activity.
        if (authInfo == null) {
            ToastUtil.showShortToast(R.string.toast_bank_need_real_name);
            NavigationUtil.realNameAuthentication(this);
            finish();
            return;
        }
        authName.setText(authInfo.getName());
        identity.setText(authInfo.getIdentityId());
        holder.setText(authInfo.getName());
    }

    void chooseBank() {
        // Passes the current bank name and id so the picker can show the existing choice.
        NavigationUtil.toChooseBankName(this, chooseBankName.getText().toString(), bankId);
    }

    void chooseBankType() {
        NavigationUtil.toChooseBankType(this, chooseBankName.getText().toString());
    }

    private void submit() {
        // Spaces are removed before validation and sending, so "6222 0000 1234 5678" becomes the
        // 16 digits 6222000012345678.
        String cardNo = bankNumber.getText().toString().replaceAll(" ", "");
        // The checks run in order and the first failure shows its toast and stops, so only one
        // message appears per tap.
        if (bankId == -1) {
            ToastUtil.showShortToast(R.string.toast_bank_choose_bank);
            return;
        }
        if (StringUtils.isEmpty(chooseBankType.getText().toString())) {
            ToastUtil.showShortToast(R.string.toast_bank_choose_type);
            return;
        }
        // Only plain digits with a length from 12 to 19 pass. Letters or other separators left
        // after removing spaces fail.
        if (!cardNo.matches("\\d{12,19}")) {
            ToastUtil.showShortToast(R.string.toast_bank_number_error);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmBankCard");
        params.put("bankId", bankId);
        params.put("cardNo", cardNo);
        params.put("cardType", chooseBankType.getText().toString());
        // The holder and place values are trimmed, and neither is checked for emptiness before
        // sending.
        params.put("holderName", holder.getText().toString().trim());
        params.put("place", place.getText().toString().trim());
        mDisposable = RetrofitManager.getInstance().getUserService().saveBankCard(params)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean success) {
                        ToastUtil.showShortToast(R.string.toast_bank_added);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results without data leave the current choice unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_BANK) {
            // A result without an id falls back to -1, which submit then treats as no bank chosen.
            bankId = data.getIntExtra("key_bank_id", -1);
            chooseBankName.setText(data.getStringExtra("key_bank_name"));
        } else if (requestCode == REQUEST_BANK_TYPE) {
            chooseBankType.setText(data.getStringExtra("key_bank_type"));
        }
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
