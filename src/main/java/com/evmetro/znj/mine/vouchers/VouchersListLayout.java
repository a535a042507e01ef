/*
 * Vertical layout that shows one product's vouchers as check boxes plus an all-selected icon.
 * setData rebuilds the boxes from a VouchersItem, and each box click and each onCheckedAll call
 * re-runs updateAllChecked to sync the icon. getSelectedCodes reads the checked card numbers back.
 * mVouchers and mBoxes are filled in the same loop, so the box at index i belongs to the voucher
 * at index i.
 */
package com.evmetro.znj.mine.vouchers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Tool;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个商品的券码列表，可单选或全选
 */
public class VouchersListLayout extends LinearLayout {

    ImageView mCheckBox;
    TextView mGoodsName;
    PlaceHolderTextView mEndTime;

    private LinearLayout mCodesBox;
    private final List<VouchersInfo> mVouchers = new ArrayList<>();
    private final List<CheckBox> mBoxes = new ArrayList<>();
    private boolean mAllChecked;

    public VouchersListLayout(Context context) {
        this(context, null);
    }

    public VouchersListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        // setData uses mCodesBox, so it can be called only after inflation has finished.
        mCodesBox = findViewById(R.id.item_vouchers_codes);
    }

    public void setData(VouchersItem item) {
        mGoodsName.setText(item.getGoodsName());
        mEndTime.setFormatStr("有效期至：%s");
        mEndTime.setTxt(TimeUtils.converToDateStr(item.getEndTime(), "yyyy-MM-dd"));
        // Clearing both lists and the container first lets the same layout be rebound without
        // leftover boxes; a null card list leaves zero boxes.
        mVouchers.clear();
        mBoxes.clear();
        mCodesBox.removeAllViews();
        if (item.getGoodsCardList() != null) {
            mVouchers.addAll(item.getGoodsCardList());
        }
        // 12dp converted to pixels, e.g. 36 px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (VouchersInfo info : mVouchers) {
            CheckBox box = new CheckBox(getContext());
            box.setText(Tool.formString(info.getCardSn()));
            box.setPadding(padding, padding, padding, padding);
            box.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateAllChecked();
                }
            });
            mBoxes.add(box);
            mCodesBox.addView(box);
        }
        updateAllChecked();
    }

    public void onCheckedAll() {
        // Toggles against the current state: with 1 of 3 boxes checked mAllChecked is false, so
        // all three become checked; with all checked, all are cleared.
        boolean check = !mAllChecked;
        for (CheckBox box : mBoxes) {
            box.setChecked(check);
        }
        updateAllChecked();
    }

    private void updateAllChecked() {
        // Starts true only when there is at least one box, so an empty list never shows as all
        // selected; one unchecked box then turns it false.
        mAllChecked = !mBoxes.isEmpty();
        for (CheckBox box : mBoxes) {
            mAllChecked &= box.isChecked();
        }
        mCheckBox.setImageResource(mAllChecked ? R.drawable.icon_check_sel : R.drawable.icon_check_unsel);
    }

    /**
     * 选中的券码
     */
    public List<String> getSelectedCodes() {
        List<String> codes = new ArrayList<>();
        // Walks by index because mBoxes and mVouchers are parallel lists; e.g. boxes 0 and 2
        // checked give the card numbers of vouchers 0 and 2, in that order.
        for (int i = 0; i < mBoxes.size(); i++) {
            if (mBoxes.get(i).isChecked()) {
                codes.add(mVouchers.get(i).getCardSn());
            }
        }
        return codes;
    }
}
