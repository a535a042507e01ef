/*
 * Shows the same paged coupon list as AllCouponsActivity but for used or expired coupons (type 4).
 * There is no toolbar action, and every row is drawn at half opacity.
 */
package com.evmetro.znj.mine.coupons.ui;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.MinePagedListActivity;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.Tool;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已使用或已过期的优惠券
 */
public class DeprecatedCouponsActivity extends MinePagedListActivity<CouponsInfo> {

    @Override
    protected String getTitleText() {
        return "已失效的优惠券";
    }

    @Override
    protected Observable<JsonCallback<List<CouponsInfo>>> request(int page, int rows) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", LoginManager.getUid());
        // Reuses the constant from AllCouponsActivity so the value is defined in one place.
        params.put("type", AllCouponsActivity.TYPE_DEPRECATED);
        params.put("currentPage", page);
        params.put("pageSize", rows);
        return RetrofitManager.getInstance().getUserService().getCouponsList(params);
    }

    @Override
    protected void bindItem(ItemHolder holder, CouponsInfo item) {
        holder.title.setText(item.getName());
        // Shows only the validity range; unlike the usable list, there is no usage condition.
        holder.desc.setText(TimeUtils.converToDateStr(item.getBeginTime(), "yyyy.MM.dd")
                + "-" + TimeUtils.converToDateStr(item.getEndTime(), "yyyy.MM.dd"));
        holder.extra.setText("¥" + Tool.getString(item.getAmount()));
        // Alpha is set on every bind, and since every row here is faded, recycled views never need
        // it reset.
        holder.itemView.setAlpha(0.5f);
    }
}
