/*
 * Turns each VisitorInfo into a row of layout_item_address_manage. A row shows the name, the phone
 * formatted by Tool.getPhoneBySlip, the card ID, and a self icon that is visible only when
 * selfEnable is 1. Each row's edit and delete buttons pass the row's adapter position to the
 * ClickCallBack set by the hosting screen. Until a callback is set, those clicks do nothing.
 */
package com.evmetro.znj.mine.settings.visitor;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Tool;

public class VisitorListAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, VisitorInfo, Void, Void> {

    /**
     * Null until setCallBack is called; the row click handlers check for this before calling it.
     */
    ClickCallBack callBack;

    public void setCallBack(ClickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent so its layout params apply, but not attached; the RecyclerView
        // attaches it later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_address_manage, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VisitorInfo item = getItem(position);
        // Only item holders are filled; a holder of any other type is left untouched.
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            itemViewHolder.userName.setText(item.getName());
            String phone = Tool.getPhoneBySlip(item.getPhone());
            itemViewHolder.userPhone.setText(phone);
            itemViewHolder.default_iv.setImageResource(R.drawable.icon_visitor_self);
            // GONE rather than INVISIBLE, so the icon takes no space in rows that are not marked
            // as self.
            itemViewHolder.default_iv.setVisibility(item.getSelfEnable() == 1? View.VISIBLE: View.GONE);
            itemViewHolder.contentTv.setText(item.getCradID());
        }
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.edit_tv)
        public TextView editTv;

        @BindView(R.id.delete_tv)
        public TextView deleteTv;

        @BindView(R.id.content_tv)
        public TextView contentTv;

        @BindView(R.id.user_name_tv)
        public TextView userName;

        @BindView(R.id.user_phone_tv)
        public TextView userPhone;

        @BindView(R.id.default_iv)
        ImageView default_iv;

        /**
         * Listeners are attached once per holder. getAdapterPosition is read at click time, so a
         * reused or shifted row reports its current position.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            editTv.setOnClickListener(v -> {
                if(callBack != null) {
                    callBack.edit(getAdapterPosition());
                }
            });
            deleteTv.setOnClickListener(v -> {
                if(callBack != null) {
                    callBack.detele(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Both methods receive the adapter position of the clicked row, which the list screen uses as
     * an index into getAll().
     */
    interface ClickCallBack {
        void edit(int position);
        void detele(int position);
    }

}
