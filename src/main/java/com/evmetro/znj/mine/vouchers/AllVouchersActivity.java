/*
 * Lists vouchers grouped by goods using the paged list base class, requesting the type
 * "gdmmGoodsCard". Each row shows the goods name, end date and the number of usable cards. usable
 * counts as usable only cards whose status is 0. Clicking a row that has usable cards passes a new
 * item holding just those cards to the selection screen.
 */
package com.evmetro.znj.mine.vouchers;

import android.os.Bundle;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.mine.MinePagedListActivity;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的卡券：按商品列出可用券码数，点击选择券码生成二维码
 */
public class AllVouchersActivity extends MinePagedListActivity<VouchersItem> {

    @Override
    protected String getTitleText() {
        return "我的卡券";
    }

    @Override
    protected Observable<JsonCallback<List<VouchersItem>>> request(int page, int rows) {
        return RetrofitManager.getInstance().getUserService().getVouchersList("gdmmGoodsCard", page, rows);
    }

    @Override
    protected void bindItem(ItemHolder holder, VouchersItem item) {
        holder.title.setText(item.getGoodsName());
        holder.desc.setText("有效期至 " + TimeUtils.converToDateStr(item.getEndTime(), "yyyy-MM-dd"));
        holder.extra.setText(usable(item).size() + "张可用");
    }

    private static List<VouchersInfo> usable(VouchersItem item) {
        List<VouchersInfo> list = new ArrayList<>();
        // A null card list counts as zero usable cards.
        if (item.getGoodsCardList() != null) {
            for (VouchersInfo info : item.getGoodsCardList()) {
                if (info.getStatus() == 0) {
                    list.add(info);
                }
            }
        }
        return list;
    }

    @Override
    protected void onItemClicked(VouchersItem item) {
        List<VouchersInfo> usable = usable(item);
        // Goods with no usable card do not open the selection screen.
        if (usable.isEmpty()) {
            return;
        }
        // A new item is built so the listed item keeps its full card list.
        VouchersItem selectable = new VouchersItem();
        selectable.setGoodsName(item.getGoodsName());
        selectable.setEndTime(item.getEndTime());
        selectable.setGoodsCardList(usable);
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_key_object", selectable);
        NavigationUtil.toSelectVouchers(this, bundle);
    }
}
