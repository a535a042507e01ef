/*
 * Binds each CouponsInfo into a coupon card: amount, name, spending threshold, validity range and
 * a claim button. A click only reports the row position and coupon id to the listener given at
 * construction. The adapter never changes a coupon's claimed state itself, so the owner must
 * update the item and rebind it.
 */
package com.evmetro.znj.locallife.productdetail.coupons;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.coupons.CouponsInfo;

/**
 * 商品可领优惠券列表，已领取的按钮不可点
 */
public class ObtainCouponsAdapter extends RecyclerArrayAdapter<ObtainCouponsAdapter.ViewHolder, CouponsInfo, Void, Void> {
    private final OnObtainListener mListener;

    public ObtainCouponsAdapter(OnObtainListener listener) {
        mListener = listener;
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_obtain_coupon, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, final int position) {
        final CouponsInfo info = getItem(position);
        holder.amount.setAmount(info.getAmount());
        holder.name.setText(info.getName());
        // A minimum amount above zero shows the threshold text; for example, 100 fills the
        // placeholder with "100". Zero or less shows the no-threshold text.
        holder.condition.setText(info.getMinAmount() > 0
                ? holder.itemView.getContext().getString(R.string.coupons_min_amount, String.valueOf(info.getMinAmount()))
                : holder.itemView.getContext().getString(R.string.coupons_no_min_amount));
        // Both times use the same date pattern and are joined with a hyphen.
        holder.date.setText(TimeUtils.converToDateStr(info.getBeginTime(), "yyyy.MM.dd") + "-"
                + TimeUtils.converToDateStr(info.getEndTime(), "yyyy.MM.dd"));
        // Only a flag of exactly 1 counts as claimed. Any other value leaves the button enabled
        // with the claim label.
        boolean received = info.getHasReceive() == 1;
        holder.obtain.setEnabled(!received);
        holder.obtain.setText(received ? R.string.coupons_received : R.string.coupons_obtain);
        holder.obtain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position and coupon are captured when the row is bound. The listener is
                // called without a null check, so one must be supplied.
                mListener.onObtain(position, info.getCouponId());
            }
        });
    }

    public interface OnObtainListener {
        void onObtain(int position, int couponId);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final MoneyTextView amount;
        final TextView name;
        final TextView condition;
        final TextView date;
        final Button obtain;

        ViewHolder(View itemView) {
            super(itemView);
            amount = itemView.findViewById(R.id.coupon_amount);
            name = itemView.findViewById(R.id.coupon_name);
            condition = itemView.findViewById(R.id.coupon_condition);
            date = itemView.findViewById(R.id.coupon_date);
            obtain = itemView.findViewById(R.id.coupon_obtain);
        }
    }
}
