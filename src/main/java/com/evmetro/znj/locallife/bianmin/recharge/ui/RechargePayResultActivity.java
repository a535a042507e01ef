/*
 * Shows the result of a utility or phone-bill payment using only the extras it was started with,
 * and makes no network call. The toolbar title comes from a pay-type int, and the amount is
 * formatted into one text view. One detail row is inflated into a container for each title/detail
 * pair. The done button closes the screen.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.bianmin.recharge.model.PayTypeEnum;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;

/**
 * 便民缴费支付结果：金额与各项明细（key_pay_result_title / key_pay_result_detail 一一对应）
 */
public class RechargePayResultActivity extends BaseActivity<BasePresenter> {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_recharge_pay_result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Without extras there is nothing to show, so the screen closes before any view lookup.
        if (bundle == null) {
            finish();
            return;
        }
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        // getInt returns 0 when the key is absent, and any value matching none of the Mobile,
        // Electric or Gas native ints falls through to the water title.
        int type = bundle.getInt("key_pay_type_native_int");
        toolbar.setTitle(type == PayTypeEnum.Mobile.getNativeInt() ? R.string.bianmin_huafei_chongzhi
                : type == PayTypeEnum.Electric.getNativeInt() ? R.string.bianmin_electric_recharge
                : type == PayTypeEnum.Gas.getNativeInt() ? R.string.bianmin_gas_recharge
                : R.string.bianmin_water_recharge);
        ((TextView) findViewById(R.id.recharge_result_amount)).setText(
                Util.getString(R.string.amount_str, bundle.getString("intent_key_amount")));
        ArrayList<String> titles = bundle.getStringArrayList("key_pay_result_title");
        ArrayList<String> details = bundle.getStringArrayList("key_pay_result_detail");
        LinearLayout container = findViewById(R.id.recharge_result_detail_container);
        if (titles != null && details != null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            // Stops at the shorter list, so with 3 titles and 2 details only 2 rows are built and
            // the third title is dropped.
            for (int i = 0; i < titles.size() && i < details.size(); i++) {
                // Inflating with attachToRoot false keeps the container's layout params while
                // leaving the add to the explicit addView below.
                View row = inflater.inflate(R.layout.item_recharge_result_detail, container, false);
                ((TextView) row.findViewById(R.id.recharge_result_title)).setText(titles.get(i));
                ((TextView) row.findViewById(R.id.recharge_result_detail)).setText(details.get(i));
                container.addView(row);
            }
        }
        findViewById(R.id.recharge_result_done).setOnClickListener(v -> finish());
    }
}
