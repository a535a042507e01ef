/*
 * Shows one balance refund. It reads the id from key_refund_id, falling back to 0 if absent,
 * fetches the record and fills the detail views in showDetail. The request is kept in mDisposable
 * and cleared in onDestroy.
 */
package com.evmetro.znj.mine.refund.detail;

import android.os.Bundle;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.refund.RefundBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Tool;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 余额退款详情：key_refund_id
 */
public class RefundDetailActivity extends BaseActivity<BasePresenter> {

    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_refund_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle("退款详情");
        // This is the key that RefundListActivity sets when a row is tapped.
        int refundId = getIntent().getIntExtra("key_refund_id", 0);
        mDisposable.add(RetrofitManager.getInstance().getUserService().getRefundDetail(refundId)
                .map(RxUtil.<RefundBean>transformerJson())
                .compose(RxUtil.<RefundBean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<RefundBean>(this) {
                    @Override
                    public void onNext(RefundBean bean) {
                        showDetail(bean);
                    }
                }));
    }

    /**
     * A null bank name shows the refund as returned the original way (原路退回); otherwise the text is
     * the bank name plus the card number passed through Tool.formString. A finishTime of 0 or less
     * leaves the arrival line empty, and both times use the yyyy-MM-dd HH:mm pattern.
     */
    private void showDetail(RefundBean bean) {
        ((TextView) findViewById(R.id.refund_detail_amount)).setText("¥" + Tool.getString(bean.getAmount()));
        ((TextView) findViewById(R.id.refund_detail_status)).setText(bean.getStatusName());
        ((TextView) findViewById(R.id.refund_detail_account)).setText("退款账户：" + (bean.getBankName() == null ? "原路退回"
                : bean.getBankName() + " " + Tool.formString(bean.getCardNo())));
        ((TextView) findViewById(R.id.refund_detail_apply_time)).setText("申请时间："
                + TimeUtils.converToDateStr(bean.getAddTime(), "yyyy-MM-dd HH:mm"));
        ((TextView) findViewById(R.id.refund_detail_finish_time)).setText(bean.getFinishTime() > 0 ? "到账时间："
                + TimeUtils.converToDateStr(bean.getFinishTime(), "yyyy-MM-dd HH:mm") : "");
        ((TextView) findViewById(R.id.refund_detail_remark)).setText(bean.getRemark());
    }

    @Override
    protected void onDestroy() {
        // Clears before super, so a late response cannot fill views of a destroyed screen.
        mDisposable.clear();
        super.onDestroy();
    }
}
