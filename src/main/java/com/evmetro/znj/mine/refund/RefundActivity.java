/*
 * Balance refund form. onCreate wires the refund record link, the protocol link and the confirm
 * button, then loads the balance and keeps its available amount in mAvailableAmount for display
 * and validation. refund() parses the entered amount, checks it against that value, submits it
 * with an optional reason and, on success, opens the refund list and finishes. Both requests are
 * held in mDisposable, which onDestroy clears.
 */
package com.evmetro.znj.mine.refund;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 余额退款：不超过可用余额，原路退回；可查看退款协议与退款记录
 */
public class RefundActivity extends BaseActivity<BasePresenter> {

    private EditText mAmountEdit;
    private EditText mReasonEdit;
    private TextView mAvailable;
    /**
     * Stays 0 until the balance request delivers, so until then every positive amount is refused
     * as exceeding the refundable sum.
     */
    private double mAvailableAmount;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_refund);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("余额退款");
        toolbar.setRigthText(R.string.refund_record_title, R.color.color_333333_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.toRefundList(RefundActivity.this, null);
            }
        });
        mAmountEdit = findViewById(R.id.refund_amount_edit);
        mReasonEdit = findViewById(R.id.refund_reason_edit);
        mAvailable = findViewById(R.id.refund_available);
        findViewById(R.id.refund_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.toRefundProtocol(RefundActivity.this);
            }
        });
        findViewById(R.id.refund_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refund();
            }
        });
        mDisposable.add(RetrofitManager.getInstance().getUserService().getBalanceInfo()
                .map(RxUtil.<BalanceInfo>transformerJson())
                .compose(RxUtil.<BalanceInfo>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<BalanceInfo>(this) {
                    @Override
                    public void onNext(BalanceInfo info) {
                        mAvailableAmount = info.getAvailableAmount();
                        mAvailable.setText("可退金额 ¥" + Tool.getString(mAvailableAmount));
                    }
                }));
    }

    private void refund() {
        String amount = mAmountEdit.getText().toString().trim();
        double value;
        // Empty or non-numeric text such as "abc" becomes 0, and the next check then treats it as
        // missing input.
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (value <= 0) {
            ToastUtil.showShortToast("请输入退款金额");
            return;
        }
        // Example: with 30 available, entering 50 is refused while 30 passes.
        if (value > mAvailableAmount) {
            ToastUtil.showShortToast("退款金额不能超过可退金额");
            return;
        }
        String reason = mReasonEdit.getText().toString().trim();
        // The trimmed text is sent as typed rather than the parsed double, so "12.50" is passed
        // unchanged; a blank reason is passed as null.
        mDisposable.add(RetrofitManager.getInstance().getUserService()
                .applyBalanceRefund(amount, TextUtils.isEmpty(reason) ? null : reason)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        ToastUtil.showShortToast("退款申请已提交");
                        // Opens the record list and closes the form, so Back does not return to an
                        // already submitted form.
                        NavigationUtil.toRefundList(RefundActivity.this, null);
                        finish();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes pending requests, so their callbacks never touch views of a destroyed
        // activity.
        mDisposable.clear();
        super.onDestroy();
    }
}
