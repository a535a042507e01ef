/*
 * Binds SignRecordBean rows into item_sign_record views, showing time, remark and amount; storing
 * the list and fetching items through getItem come from RecyclerArrayAdapter.
 */
package com.evmetro.znj.locallife.sign;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.sign.bean.SignRecordBean;

/**
 * 签到记录、签到收益明细列表
 */
public class SignRecordAdapter extends RecyclerArrayAdapter<SignRecordAdapter.ViewHolder, SignRecordBean, Void, Void> {

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_record, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        SignRecordBean bean = getItem(position);
        // The dateline value goes straight to TimeUtils.formatTime with a minute-precision
        // pattern.
        holder.timeTv.setText(TimeUtils.formatTime(bean.getDateline(), "yyyy-MM-dd HH:mm"));
        holder.remarkTv.setText(bean.getRemark());
        holder.moneyTv.setText(bean.getMoney());
    }

    /**
     * Looks up the three text views once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView timeTv;
        final TextView remarkTv;
        final TextView moneyTv;

        ViewHolder(View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.sign_record_time_tv);
            remarkTv = itemView.findViewById(R.id.sign_record_remark_tv);
            moneyTv = itemView.findViewById(R.id.sign_record_money_tv);
        }
    }
}
