/*
 * Refund detail for one order item passed as intent_key_order_item. It shows the goods thumbnail
 * and name, adds one text row per entry of the item's refund list, and totals their refund
 * amounts.
 */
package com.evmetro.znj.mine.returngoods;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.util.Tool;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 退款详情：intent_key_order_item 的商品与它的各笔退款
 */
public class ReGoodsDetailActivity extends BaseActivity<BasePresenter> {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_regoods_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("退款详情");
        OrderItem item = getIntent().getParcelableExtra("intent_key_order_item");
        ((SimpleDraweeView) findViewById(R.id.regoods_detail_thumbnail)).setImageURI(item.getThumbnail());
        ((TextView) findViewById(R.id.regoods_detail_name)).setText(item.getGoodsName());
        LinearLayout refunds = findViewById(R.id.regoods_detail_refunds);
        // 15dp converted to pixels; rows get half of it as vertical padding.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        double total = 0;
        // A null refund list adds no rows and leaves the total at 0.
        if (item.getGdmmOrderRefundList() != null) {
            for (OrderItem refund : item.getGdmmOrderRefundList()) {
                // Running sum; e.g. refunds of 10.5 and 4.5 give a total of 15, which
                // Tool.getString formats.
                total += refund.getRefundAmount();
                TextView row = new TextView(this);
                row.setPadding(padding, padding / 2, padding, padding / 2);
                row.setGravity(Gravity.CENTER_VERTICAL);
                // Each row reads 退款 n 件, followed by the currency sign and the formatted amount.
                row.setText("退款 " + refund.getNum() + " 件，" + getString(R.string.rmb) + Tool.getString(refund.getRefundAmount()));
                refunds.addView(row);
            }
        }
        ((TextView) findViewById(R.id.regoods_detail_total)).setText("退款总额：" + getString(R.string.rmb) + Tool.getString(total));
    }
}
