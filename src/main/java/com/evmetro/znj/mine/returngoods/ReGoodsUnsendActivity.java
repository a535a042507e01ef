/*
 * Files a whole-order refund for an order that has not shipped. The order is read from the intent
 * and its paid amount is shown. On submit the screen checks that a reason was picked, asks the
 * user to confirm, and only then posts the refund request. The request carries the order id, the
 * reason and an optional remark. On success it shows a toast, returns RESULT_OK and closes, and
 * the pending request is held in one CompositeDisposable that is cleared in onDestroy.
 */
package com.evmetro.znj.mine.returngoods;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.mine.returngoods.widget.RegoodsAccountLayout;
import com.evmetro.znj.mine.returngoods.widget.RegoodsExplainLayout;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 未发货订单申请退款：整单退，选择原因并可填写说明
 */
public class ReGoodsUnsendActivity extends BaseActivity<BasePresenter> {

    /**
     * Filled from the "key_order_info" intent extra; onCreate and apply read it without a null
     * check, so the launching screen must always supply it.
     */
    private OrderDetailInfo mDetailInfo;
    private RegoodsAccountLayout mAccountLayout;
    private RegoodsExplainLayout mExplainLayout;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_regoods_unsend);
    }

    @Override
    protected void parserIntent() {
        mDetailInfo = getIntent().getParcelableExtra("key_order_info");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("申请退款");
        mAccountLayout = findViewById(R.id.returngoods_account_container);
        mExplainLayout = findViewById(R.id.explain_layout_ll);
        // Called with false here, yet apply still reads getExplain, so any text the layout holds
        // is sent as the remark.
        mExplainLayout.showExplainContent(false);
        // The amount shown is the order's full paid amount, since this screen always refunds the
        // whole order.
        mAccountLayout.setAmount(mDetailInfo.getAmountPay());
        findViewById(R.id.return_goods_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        final String reason = mAccountLayout.getReason();
        // getReason returns the placeholder prompt text when no reason has been chosen, so
        // matching it against that resource string means nothing was selected; the method then
        // stops before any dialog is shown.
        if (reason.equals(getString(R.string.returngoods_reason_sel))) {
            ToastUtil.showShortToast(R.string.toast_select_returngoods_reason);
            return;
        }
        // The network call runs only from the dialog's confirm callback; cancelling the dialog
        // sends nothing.
        DialogUtil.showConfirmDialog(this, getString(R.string.regoods_confirm_tips), getString(R.string.regoods_confirm),
                () -> apply(reason));
    }

    private void apply(String reason) {
        Map<String, String> map = new HashMap<>();
        // Both fixed fields go out unchanged with every refund from this screen; only orderId,
        // reason and the optional remark vary.
        map.put("service_name", "gdmmOrderRefund");
        map.put("type", "1");
        map.put("orderId", mDetailInfo.getOrderId());
        map.put("reason", reason);
        String explain = mExplainLayout.getExplain();
        // When the explanation is null or empty, the "remark" key is left out entirely rather than
        // sent blank.
        if (!TextUtils.isEmpty(explain)) {
            map.put("remark", explain);
        }
        // The response is reduced to a Boolean, retried under RxUtil's retry rule and shown with a
        // loading indicator on this activity; adding it to mDisposable lets onDestroy cancel it.
        mDisposable.add(RetrofitManager.getInstance().getUserService().applyReturnGoods(map)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        ToastUtil.showShortToast(R.string.toast_returngoods_success);
                        // RESULT_OK tells the launching screen that the refund was filed, so it
                        // can react before this screen finishes.
                        setResult(RESULT_OK);
                        finish();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposing here keeps a late response from toasting or calling finish on a destroyed
        // activity; clear also leaves the container reusable.
        mDisposable.clear();
        super.onDestroy();
    }
}
