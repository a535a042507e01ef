/*
 * Shows the tracking for one shipment. The order id and the optional express number read from the
 * intent are passed to the logistics query in onCreate. The single result fills the company, the
 * number and a list of trace rows, or shows the empty view when there are no traces. The
 * subscription is disposed in onDestroy.
 */
package com.evmetro.znj.mine.order.logistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.Disposable;

/**
 * 订单物流详情；多包裹时由包裹列表传入运单号（intent_key_express_no）
 */
public class LogisticsActivity extends BaseActivity<BasePresenter> {

    private int orderId;
    private String expressNo;
    private Disposable mDisposable;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_logistics);
    }

    @Override
    protected void parserIntent() {
        // 0 when the intent has no order id.
        orderId = getIntent().getIntExtra("intent_key_order_id", 0);
        // null when the intent carries no express number; it is passed to the query as it is.
        expressNo = getIntent().getStringExtra("intent_key_express_no");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.logistics_title);
        mDisposable = RetrofitManager.getInstance().getUserService()
                .queryLogistics("gdmmLogistics", "query", orderId, expressNo)
                .map(RxUtil.<LogisticsInfo>transformerJson())
                .compose(RxUtil.<LogisticsInfo>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<LogisticsInfo>(this) {
                    @Override
                    public void onNext(LogisticsInfo info) {
                        showLogistics(info);
                    }
                });
    }

    private void showLogistics(LogisticsInfo info) {
        TextView company = findViewById(R.id.logistics_company);
        TextView number = findViewById(R.id.logistics_number);
        LinearLayout traceContainer = findViewById(R.id.logistics_traces);
        View emptyView = findViewById(R.id.logistics_empty);
        company.setText(info.getExpressName());
        number.setText(info.getExpressNo());
        // Cleared first so a repeated call replaces rows instead of adding to them.
        traceContainer.removeAllViews();
        // The empty view is shown for a null or empty trace list and hidden otherwise; this is set
        // before the early return so both cases update it.
        emptyView.setVisibility(ListUtils.isEmpty(info.getTraces()) ? View.VISIBLE : View.GONE);
        if (ListUtils.isEmpty(info.getTraces())) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        // One inflated row per trace, in the order the list holds them.
        for (LogisticsInfo.Trace trace : info.getTraces()) {
            View item = inflater.inflate(R.layout.item_logistics_trace, traceContainer, false);
            ((TextView) item.findViewById(R.id.logistics_trace_context)).setText(trace.getContext());
            ((TextView) item.findViewById(R.id.logistics_trace_time)).setText(trace.getTime());
            traceContainer.addView(item);
        }
    }

    @Override
    protected void onDestroy() {
        // Null only if onCreate never reached the request.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
