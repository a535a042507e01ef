/*
 * Pages through the user's usable coupons on top of MinePagedListActivity. request builds the
 * coupon list parameters and bindItem formats each row. getCouponType is the hook that picks the
 * list kind. The toolbar's right-hand text opens the used-or-expired list, which
 * DeprecatedCouponsActivity fetches using TYPE_DEPRECATED from this class.
 */
package com.evmetro.znj.mine.coupons.ui;

import android.os.Bundle;
import android.view.View;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.MinePagedListActivity;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.Tool;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的优惠券（可用），右上角进入已失效的优惠券
 */
public class AllCouponsActivity extends MinePagedListActivity<CouponsInfo> {
    /**
     * coupon/list 的 type：3 我的可用，4 已使用或已过期
     */
    protected static final int TYPE_USABLE = 3;
    /**
     * Also read by DeprecatedCouponsActivity, so both screens agree on the value.
     */
    protected static final int TYPE_DEPRECATED = 4;

    @Override
    protected String getTitleText() {
        return "我的优惠券";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because mToolbar has to exist before the action is added.
        mToolbar.setRigthText(R.string.coupons_deprecated_title, R.color.color_333333_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.toDeprecatedCoupons(AllCouponsActivity.this);
            }
        });
    }

    /**
     * Overridable so a subclass could reuse request with another type; here it always returns 3.
     */
    protected int getCouponType() {
        return TYPE_USABLE;
    }

    @Override
    protected Observable<JsonCallback<List<CouponsInfo>>> request(int page, int rows) {
        Map<String, Object> params = new HashMap<>();
        // The uid comes from the logged-in user; page and rows go out under the server's
        // currentPage and pageSize names.
        params.put("uid", LoginManager.getUid());
        params.put("type", getCouponType());
        params.put("currentPage", page);
        params.put("pageSize", rows);
        return RetrofitManager.getInstance().getUserService().getCouponsList(params);
    }

    @Override
    protected void bindItem(ItemHolder holder, CouponsInfo item) {
        holder.title.setText(item.getName());
        // A positive minimum gives "满" + the formatted amount + "可用", for example 100 → 满…100…可用;
        // a minimum of 0 shows 无门槛.
        String condition = item.getMinAmount() > 0 ? "满" + Tool.getString(item.getMinAmount()) + "可用" : "无门槛";
        holder.desc.setText(condition + "  " + TimeUtils.converToDateStr(item.getBeginTime(), "yyyy.MM.dd")
                + "-" + TimeUtils.converToDateStr(item.getEndTime(), "yyyy.MM.dd"));
        holder.extra.setText("¥" + Tool.getString(item.getAmount()));
    }
}
