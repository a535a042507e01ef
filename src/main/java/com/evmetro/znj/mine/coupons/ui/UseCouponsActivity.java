/*
 * Lets the user pick coupons for an order and hands the picks back as the result. parserIntent
 * reads the product JSON and any earlier picks. request asks for type 2 coupons for that product
 * and copies each id into couponId. bindItem marks picked rows with a check, and clicks toggle
 * membership in mSelected. The toolbar confirm returns mSelected under intent_key_list with
 * RESULT_OK. Matching fresh page rows against earlier picks relies on CouponsInfo.equals comparing
 * couponId.
 */
package com.evmetro.znj.mine.coupons.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.MinePagedListActivity;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.Tool;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下单时选择优惠券：intent_key_string 为商品 JSON，intent_key_list 为已选的优惠券；确定后返回所选（intent_key_list）
 */
public class UseCouponsActivity extends MinePagedListActivity<CouponsInfo> {
    /**
     * List type for coupons usable on the current order.
     */
    private static final int TYPE_ORDER_USABLE = 2;

    private String mProductJson;
    /**
     * Starts empty so the picker works without earlier picks; replaced by the intent's list when
     * one is given.
     */
    private ArrayList<CouponsInfo> mSelected = new ArrayList<>();

    @Override
    protected void parserIntent() {
        mProductJson = getIntent().getStringExtra("intent_key_string");
        ArrayList<CouponsInfo> selected = getIntent().getParcelableArrayListExtra("intent_key_list");
        // A missing extra keeps the empty list, so mSelected is never null.
        if (selected != null) {
            mSelected = selected;
        }
    }

    @Override
    protected String getTitleText() {
        return "选择优惠券";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setRigthText(R.string.bianmin_confirm, R.color.font_color_e52f17_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Returns the whole current selection, which is an empty list when nothing is
                // picked.
                data.putParcelableArrayListExtra("intent_key_list", mSelected);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected Observable<JsonCallback<List<CouponsInfo>>> request(int page, int rows) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", LoginManager.getUid());
        params.put("type", TYPE_ORDER_USABLE);
        if (mProductJson != null) {
            params.put("productJson", mProductJson);
        }
        params.put("currentPage", page);
        params.put("pageSize", rows);
        return RetrofitManager.getInstance().getUserService().getCouponsList(params)
                .doOnNext(callback -> {
                    // A reply without data is passed on untouched.
                    if (callback.getData() != null) {
                        for (CouponsInfo info : callback.getData()) {
                            info.setCouponId(info.getId());
                        }
                    }
                });
    }

    @Override
    protected void bindItem(ItemHolder holder, CouponsInfo item) {
        holder.title.setText(item.getName());
        String condition = item.getMinAmount() > 0 ? "满" + Tool.getString(item.getMinAmount()) + "可用" : "无门槛";
        holder.desc.setText(condition + "  至" + TimeUtils.converToDateStr(item.getEndTime(), "yyyy.MM.dd"));
        // contains compares by couponId, so a row shows the check even when the picked object came
        // from a parcel.
        holder.extra.setText("¥" + Tool.getString(item.getAmount()) + (mSelected.contains(item) ? "  ✓" : ""));
    }

    @Override
    protected void onItemClicked(CouponsInfo item) {
        // Any number of coupons may be picked; a click only adds the coupon or removes it.
        if (mSelected.contains(item)) {
            mSelected.remove(item);
        } else {
            mSelected.add(item);
        }
        // Rebinds the rows so the check mark follows the change.
        notifyDataChanged();
    }
}
