/*
 * Paged list of balance refund records, with each row showing the amount, the application time and
 * the server's status name. Tapping a row opens the refund detail with the record's id.
 */
package com.evmetro.znj.mine.refund.list;

import android.os.Bundle;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.mine.MinePagedListActivity;
import com.evmetro.znj.mine.refund.RefundBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.Tool;

import io.reactivex.Observable;

import java.util.List;

/**
 * 余额退款记录，点击看详情
 */
public class RefundListActivity extends MinePagedListActivity<RefundBean> {

    @Override
    protected String getTitleText() {
        return "退款记录";
    }

    @Override
    protected Observable<JsonCallback<List<RefundBean>>> request(int page, int rows) {
        // Unlike the red-envelope lists, no status filter is passed, only the page and row count.
        return RetrofitManager.getInstance().getUserService().getRefundList(page, rows);
    }

    @Override
    protected void bindItem(ItemHolder holder, RefundBean item) {
        holder.title.setText("退款 ¥" + Tool.getString(item.getAmount()));
        holder.desc.setText(TimeUtils.converToDateStr(item.getAddTime(), "yyyy-MM-dd HH:mm"));
        holder.extra.setText(item.getStatusName());
    }

    @Override
    protected void onItemClicked(RefundBean item) {
        Bundle bundle = new Bundle();
        // The detail screen reads this key and falls back to id 0 if it is missing.
        bundle.putInt("key_refund_id", item.getId());
        NavigationUtil.toRefundDetail(this, bundle);
    }
}
