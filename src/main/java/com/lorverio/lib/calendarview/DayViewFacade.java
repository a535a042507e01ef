/*
 * Collects the changes a decorator makes to one day, a selection background and a disabled flag,
 * which are set publicly and read only inside the package.
 */
package com.lorverio.lib.calendarview;

import android.graphics.drawable.Drawable;

/**
 * @description 装饰器对一个日期所做的修改，后加的装饰器覆盖先加的
 */
public class DayViewFacade {

    private Drawable selectionDrawable;
    /**
     * Stays false until a decorator sets it, so days remain selectable by default.
     */
    private boolean daysDisabled;

    /**
     * 日期的背景，选中时显示 checked 状态
     */
    public void setSelectionDrawable(Drawable drawable) {
        selectionDrawable = drawable;
    }

    /**
     * 禁用日期：不可点选
     */
    public void setDaysDisabled(boolean daysDisabled) {
        this.daysDisabled = daysDisabled;
    }

    Drawable getSelectionDrawable() {
        return selectionDrawable;
    }

    boolean isDaysDisabled() {
        return daysDisabled;
    }
}
