/*
 * Lists exchange records by reusing FoodstampRecordActivity with record type 3 and a title of its
 * own.
 */
package com.evmetro.znj.mine.reward;

import com.evmetro.znj.R;

/**
 * 兑换记录
 */
public class ConvertRecordActivity extends FoodstampRecordActivity {

    @Override
    protected int getRecordType() {
        return 3;
    }

    @Override
    protected int getTitleRes() {
        return R.string.convert_record_title;
    }
}
