/*
 * Lets the user pick codes from one goods item and shows them as a QR code. onCreate reads the
 * VouchersItem parcel under intent_key_object and hands it to the list layout. onCreateQrCode
 * collects the selected codes, rejects an empty selection with a toast, and joins the codes with
 * commas for QrCodeUtil. Example: codes A and B become "A,B" with a count of 2.
 */
package com.evmetro.znj.mine.vouchers;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.QrCodeUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

/**
 * 选择券码生成二维码：intent_key_object 为商品的可用券码（{@link VouchersItem}）
 */
public class SelectVouchersActivity extends BaseActivity<BasePresenter> {

    ToolbarActionbar mToolbar;
    VouchersListLayout mFlexboxLayout;
    Button mBtnQrCode;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_vouchers);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle("选择券码");
        VouchersItem item = getIntent().getParcelableExtra("intent_key_object");
        mFlexboxLayout.setData(item);
    }

    public void onCreateQrCode() {
        List<String> codes = mFlexboxLayout.getSelectedCodes();
        if (codes.isEmpty()) {
            ToastUtil.showShortToast("请选择券码");
            return;
        }
        QrCodeUtil.showQrCode(this, TextUtils.join(",", codes), codes.size(), null);
    }
}
