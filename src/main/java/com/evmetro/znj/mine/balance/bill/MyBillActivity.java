/*
 * Shows every balance bill as a paged list by giving MinePagedListActivity its title, a request
 * for a given page and rows, and the binding of each row.
 */
package com.evmetro.znj.mine.balance.bill;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.mine.MinePagedListActivity;
import com.evmetro.znj.mine.balance.entity.BillBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.Tool;

import io.reactivex.Observable;

import java.util.List;

/**
 * 我的账单：余额的收入与支出
 */
public class MyBillActivity extends MinePagedListActivity<BillBean> {

    @Override
    protected String getTitleText() {
        return "我的账单";
    }

    @Override
    protected Observable<JsonCallback<List<BillBean>>> request(int page, int rows) {
        // Type 0 asks for the unfiltered list. The page and row count are passed through
        // unchanged.
        return RetrofitManager.getInstance().getUserService().getBillList(0, page, rows);
    }

    @Override
    protected void bindItem(ItemHolder holder, BillBean item) {
        holder.title.setText(item.getTitle());
        holder.desc.setText(TimeUtils.converToDateStr(item.getAddTime(), "yyyy-MM-dd HH:mm"));
        // Same sign rule as the fragment's adapter: only positive amounts get a "+".
        holder.extra.setText((item.getAmount() > 0 ? "+" : "") + Tool.getString(item.getAmount()));
    }
}
