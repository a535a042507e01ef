/*
 * Confirmation screen after a coupon refund application, filled entirely from the
 * CouponRegoodsBean passed as key_regoods_item. It shows the thumbnail, name, amount, quantity,
 * contact phone and application time. Its order button opens the virtual order detail for the
 * bean's order id and closes this screen.
 */
package com.evmetro.znj.mine.returngoods;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.returngoods.bean.CouponRegoodsBean;
import com.evmetro.znj.util.NavigationUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 卡券退款申请成功：key_regoods_item 为退款结果
 */
public class ReGoodsSuccessActivity extends BaseActivity<BasePresenter> {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_regoods_success);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("退款申请成功");
        // Declared final so the order button's listener can read it; the amount below is shown as
        // returned, without Tool.getString formatting.
        final CouponRegoodsBean bean = getIntent().getParcelableExtra("key_regoods_item");
        ((SimpleDraweeView) findViewById(R.id.regoods_success_thumbnail)).setImageURI(bean.getThumbnail());
        ((TextView) findViewById(R.id.regoods_success_name)).setText(bean.getGoodsName());
        ((TextView) findViewById(R.id.regoods_success_amount)).setText(getString(R.string.rmb) + bean.getRefundAmount());
        ((TextView) findViewById(R.id.regoods_success_num)).setText("退款数量：" + bean.getRefundNum());
        ((TextView) findViewById(R.id.regoods_success_mobile)).setText("联系电话：" + bean.getMobile());
        ((TextView) findViewById(R.id.regoods_success_time)).setText("申请时间："
                + TimeUtils.formatTime(bean.getRefundTime(), "yyyy-MM-dd HH:mm"));
        findViewById(R.id.regoods_success_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("intent_key_order_id", bean.getOrderId());
                NavigationUtil.toVirtualOrderDetail(ReGoodsSuccessActivity.this, bundle);
                // Finishing after navigation keeps this confirmation out of the back stack.
                finish();
            }
        });
    }
}
