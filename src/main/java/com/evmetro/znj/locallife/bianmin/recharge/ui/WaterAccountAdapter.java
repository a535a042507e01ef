/*
 * Binds saved account entries into rows showing the account number and a display name. A tap on a
 * row is forwarded to the listener given at construction. The account screen implements that
 * listener and starts a payment for the tapped entry.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.bianmin.recharge.model.WaterAccountBean;

/**
 * 已保存的户号列表，点击去缴费
 */
public class WaterAccountAdapter extends RecyclerArrayAdapter<WaterAccountAdapter.ViewHolder, WaterAccountBean, Void, Void> {
    /**
     * Must be non-null, because every row click calls it without a check.
     */
    private final OnAccountClickListener mListener;

    public WaterAccountAdapter(OnAccountClickListener listener) {
        mListener = listener;
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_water_account, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        final WaterAccountBean bean = getItem(position);
        holder.account.setText(bean.getAccount());
        // With a group name the row reads the group, two spaces, then the account name. With an
        // empty or null group name only the account name shows.
        holder.name.setText(TextUtils.isEmpty(bean.getGroupName()) ? bean.getAccountName()
                : bean.getGroupName() + "  " + bean.getAccountName());
        // A fresh listener is set on each bind, capturing that bind's bean, so a recycled row
        // reports the entry it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAccountClick(bean);
            }
        });
    }

    public interface OnAccountClickListener {
        void onAccountClick(WaterAccountBean bean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView account;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            account = itemView.findViewById(R.id.water_account_number);
            name = itemView.findViewById(R.id.water_account_name);
        }
    }
}
