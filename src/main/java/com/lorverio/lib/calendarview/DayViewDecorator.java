package com.lorverio.lib.calendarview;

/**
 * @description 日期装饰：对 shouldDecorate 为 true 的日期执行 decorate
 */
public interface DayViewDecorator {

    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
