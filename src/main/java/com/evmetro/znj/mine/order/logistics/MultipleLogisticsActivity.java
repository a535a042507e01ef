/*
 * Lists the parcels of an order shipped in several parts. The order id from the intent drives one
 * package query in onCreate. Each returned LogisticsInfo becomes a row showing its position,
 * company, goods, thumbnail and latest trace. Tapping a row opens LogisticsActivity with the same
 * order id and that parcel's express number. The subscription is disposed on destroy.
 */
package com.evmetro.znj.mine.order.logistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 分多个包裹发货的订单：列出各包裹的快递与最新进度，点击查看该包裹的物流详情
 */
public class MultipleLogisticsActivity extends BaseActivity<BasePresenter> {

    private int orderId;
    private Disposable mDisposable;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_multiple_logistics);
    }

    @Override
    protected void parserIntent() {
        // 0 when the intent has no order id.
        orderId = getIntent().getIntExtra("intent_key_order_id", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.logistics_title);
        mDisposable = RetrofitManager.getInstance().getUserService()
                .queryLogisticsPackages("gdmmLogistics", orderId)
                .map(RxUtil.<List<LogisticsInfo>>transformerJson())
                .compose(RxUtil.<List<LogisticsInfo>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<LogisticsInfo>>(this) {
                    @Override
                    public void onNext(List<LogisticsInfo> packages) {
                        showPackages(packages);
                    }
                });
    }

    private void showPackages(List<LogisticsInfo> packages) {
        LinearLayout container = findViewById(R.id.logistics_packages);
        TextView summary = findViewById(R.id.logistics_package_summary);
        // The summary counts every parcel returned; the list must be non-null here, since size is
        // called on it.
        summary.setText(Util.getString(R.string.logistics_package_count, packages.size()));
        // Cleared so a repeated call replaces rows rather than appending them.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < packages.size(); i++) {
            LogisticsInfo info = packages.get(i);
            // The row's title shows a 1-based position: index 0 shows 1 and index 2 shows 3.
            View item = inflater.inflate(R.layout.item_logistics_package, container, false);
            ((TextView) item.findViewById(R.id.logistics_package_name))
                    .setText(Util.getString(R.string.logistics_package_name, i + 1, info.getExpressName()));
            ((TextView) item.findViewById(R.id.logistics_package_goods)).setText(info.getGoodsName());
            ((SimpleDraweeView) item.findViewById(R.id.logistics_package_thumbnail)).setImageURI(info.getThumbnail());
            TextView latest = item.findViewById(R.id.logistics_package_latest);
            // Shows the first trace as the latest, which relies on the list being newest first; a
            // null or empty list shows the logistics_empty text instead.
            latest.setText(ListUtils.isEmpty(info.getTraces())
                    ? Util.getString(R.string.logistics_empty) : info.getTraces().get(0).getContext());
            // Each listener captures its own info, so a tap opens the parcel of that row.
            item.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putInt("intent_key_order_id", orderId);
                bundle.putString("intent_key_express_no", info.getExpressNo());
                NavigationUtil.startActivity(this, LogisticsActivity.class, bundle);
            });
            container.addView(item);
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
