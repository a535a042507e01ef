/*
 * Binds station objects into rows showing logo, name and the program now on air, inflating each
 * row from the stored context.
 */
package com.evmetro.znj.broadcast.radio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.radio.model.GbAllFmInfos;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 广播-电台页：电台列表（台标、台名、正在直播的节目）
 */
public class GbFmListAdapter extends RecyclerArrayAdapter<GbFmListAdapter.ViewHolder, GbAllFmInfos, Void, Void> {
    private final Context mContext;

    public GbFmListAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row root's XML layout params are not applied and
        // RecyclerView supplies default ones.
        return new ViewHolder(View.inflate(mContext, R.layout.gb_item_fm, null));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        GbAllFmInfos item = getItem(position);
        holder.mLogo.setImageURI(item.getLogo());
        holder.mName.setText(item.getName());
        holder.mProgram.setText(item.getProgramName());
    }

    /**
     * Looks up the three row views once per holder, so each bind only sets values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mLogo;
        TextView mName;
        TextView mProgram;

        ViewHolder(View itemView) {
            super(itemView);
            mLogo = itemView.findViewById(R.id.iv_fm_logo);
            mName = itemView.findViewById(R.id.tv_fm_name);
            mProgram = itemView.findViewById(R.id.tv_fm_program);
        }
    }
}
