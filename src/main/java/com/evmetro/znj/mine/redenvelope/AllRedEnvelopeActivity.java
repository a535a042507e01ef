/*
 * Lists all of the user's red envelopes in the shared paged list, requesting pages with filter -1.
 * Each row shows the name, the usage condition with validity dates, and the amount with a status
 * suffix; RedEnvelopeActivity reuses this row rendering.
 */
package com.evmetro.znj.mine.redenvelope;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.mine.MinePagedListActivity;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.Tool;

import io.reactivex.Observable;

import java.util.List;

/**
 * 我的全部红包
 */
public class AllRedEnvelopeActivity extends MinePagedListActivity<RedEnvelopeBean> {

    @Override
    protected String getTitleText() {
        return "我的红包";
    }

    @Override
    protected Observable<JsonCallback<List<RedEnvelopeBean>>> request(int page, int rows) {
        // Passes -1 as the list filter, where the selecting subclass passes 0.
        return RetrofitManager.getInstance().getUserService().getRedEnvelopeList(-1, page, rows);
    }

    @Override
    protected void bindItem(ItemHolder holder, RedEnvelopeBean item) {
        holder.title.setText(item.getName());
        // A positive minAmount gives a threshold text, e.g. minAmount 50 gives 满 +
        // Tool.getString(50) + 可用; 0 or less gives 无门槛.
        String condition = item.getMinAmount() > 0 ? "满" + Tool.getString(item.getMinAmount()) + "可用" : "无门槛";
        holder.desc.setText(condition + "  " + TimeUtils.converToDateStr(item.getBeginTime(), "yyyy.MM.dd")
                + "-" + TimeUtils.converToDateStr(item.getEndTime(), "yyyy.MM.dd"));
        // Status 1 appends the used suffix and 2 the expired suffix; any other value adds nothing.
        String status = item.getStatus() == 1 ? "（已使用）" : item.getStatus() == 2 ? "（已过期）" : "";
        holder.extra.setText("¥" + Tool.getString(item.getAmount()) + status);
    }
}
