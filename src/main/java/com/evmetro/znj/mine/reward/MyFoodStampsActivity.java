/*
 * Configures the FoodstampRecordActivity base with record type 2 and the food-stamps title
 * resource; MyCatFoodActivity uses type 1.
 */
package com.evmetro.znj.mine.reward;

import com.evmetro.znj.R;

/**
 * 我的粮票
 */
public class MyFoodStampsActivity extends FoodstampRecordActivity {

    @Override
    protected int getRecordType() {
        return 2;
    }

    @Override
    protected int getTitleRes() {
        return R.string.mine_food_stamps_title;
    }
}
