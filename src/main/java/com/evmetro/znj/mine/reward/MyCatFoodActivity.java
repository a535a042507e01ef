/*
 * Configures the FoodstampRecordActivity base with record type 1 and the cat-food title resource;
 * MyFoodStampsActivity uses type 2.
 */
package com.evmetro.znj.mine.reward;

import com.evmetro.znj.R;

/**
 * 我的猫粮
 */
public class MyCatFoodActivity extends FoodstampRecordActivity {

    @Override
    protected int getRecordType() {
        return 1;
    }

    @Override
    protected int getTitleRes() {
        return R.string.mine_cat_food_title;
    }
}
