/*
 * Shows one checkbox for each voucher that can be refunded and reports which ones are chosen.
 * showContent rebuilds everything from scratch and keeps mRefundable and mBoxes aligned, so the
 * box at index i belongs to the voucher at index i. Clicking a box and calling allSelect both
 * notify the optional listener. getConsumerCouponList turns the checked boxes back into card
 * numbers.
 */
package com.evmetro.znj.mine.returngoods.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.evmetro.znj.mine.returngoods.bean.CouponSelectedItem;
import com.evmetro.znj.mine.vouchers.VouchersInfo;
import com.evmetro.znj.util.Tool;

import java.util.ArrayList;
import java.util.List;

/**
 * 可退的消费码列表（未使用；允许过期退时含已过期），多选
 */
public class RegoodsCouponLayout extends LinearLayout {

    /**
     * Holds only the vouchers that passed the refund filter, in display order, parallel to mBoxes.
     */
    private final List<VouchersInfo> mRefundable = new ArrayList<>();
    private final List<CheckBox> mBoxes = new ArrayList<>();
    private CouponSelectChange mSelectChange;

    public RegoodsCouponLayout(Context context) {
        this(context, null);
    }

    public RegoodsCouponLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * @param canExpireback 1 过期的也可退
     */
    public void showContent(List<VouchersInfo> cardList, int canExpireback) {
        removeAllViews();
        mRefundable.clear();
        mBoxes.clear();
        // A null list leaves the layout empty; after that isAllSelect is false and
        // getConsumerCouponList returns null.
        if (cardList == null) {
            return;
        }
        // Converts 12dp to pixels; at density 2.0 this is 24px, and the int cast drops any
        // fraction.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (VouchersInfo info : cardList) {
            // Status 0 always qualifies. Status 2 qualifies only when canExpireback is 1; with
            // canExpireback 0 a status-2 voucher is skipped, and so is every other status.
            boolean refundable = info.getStatus() == 0 || (canExpireback == 1 && info.getStatus() == 2);
            if (!refundable) {
                continue;
            }
            mRefundable.add(info);
            CheckBox box = new CheckBox(getContext());
            box.setGravity(Gravity.CENTER_VERTICAL);
            box.setPadding(padding, padding, padding, padding);
            box.setText(Tool.formString(info.getCardSn()));
            // The listener fires only on user clicks. setChecked in allSelect does not trigger it,
            // which is why allSelect calls notifyChange once itself.
            box.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyChange();
                }
            });
            mBoxes.add(box);
            addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setSelectChange(CouponSelectChange selectChange) {
        mSelectChange = selectChange;
    }

    public boolean isAllSelect() {
        // An empty list returns false, so having no vouchers never counts as all selected.
        if (mBoxes.isEmpty()) {
            return false;
        }
        for (CheckBox box : mBoxes) {
            if (!box.isChecked()) {
                return false;
            }
        }
        return true;
    }

    public void allSelect(boolean select) {
        for (CheckBox box : mBoxes) {
            box.setChecked(select);
        }
        notifyChange();
    }

    /**
     * 选中的消费码，未选时为 null
     */
    public CouponSelectedItem getConsumerCouponList() {
        List<String> selected = new ArrayList<>();
        for (int i = 0; i < mBoxes.size(); i++) {
            if (mBoxes.get(i).isChecked()) {
                selected.add(mRefundable.get(i).getCardSn());
            }
        }
        // Returns null rather than an empty item, so callers must check for null before reading
        // the codes or the count.
        return selected.isEmpty() ? null : new CouponSelectedItem(selected);
    }

    private void notifyChange() {
        if (mSelectChange != null) {
            mSelectChange.selectChange();
        }
    }

    public interface CouponSelectChange {
        void selectChange();
    }
}
