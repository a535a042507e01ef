/*
 * Chooses which of two badge views to show: the count view when there is a count, otherwise a dot
 * driven by the lowest bit of a flag.
 */
package com.evmetro.znj.util;

import android.view.View;

import com.evmetro.znj.main.widget.BadgeView;

public class BadgeViewUtil {

    /**
     * 有未读数时显示数字，只有未读标记（hasNotRead 第一位为 1）时显示小红点，否则都隐藏
     */
    public static void setBadgeNumber(BadgeView pointView, BadgeView numberView, int hasNotRead, int number) {
        if (number > 0) {
            numberView.setNumber(number);
            numberView.setVisibility(View.VISIBLE);
            pointView.setVisibility(View.GONE);
        } else {
            numberView.setVisibility(View.GONE);
            // Only bit 0 counts here: hasNotRead 3 shows the dot and 2 hides it; a zero or
            // negative number always takes this branch.
            pointView.setVisibility((hasNotRead & 1) == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
