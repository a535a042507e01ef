/*
 * Immutable wrapper around a LocalDate that the calendar widget uses to compare, select and show
 * days. Equality and hashing come only from the wrapped date, so two instances for the same day
 * match in selection checks and in hash collections.
 */
package com.lorverio.lib.calendarview;

import org.threeten.bp.LocalDate;

/**
 * @description 日历中的一天
 */
public final class CalendarDay {

    private final LocalDate date;

    private CalendarDay(LocalDate date) {
        this.date = date;
    }

    public static CalendarDay today() {
        return from(LocalDate.now());
    }

    /**
     * @param month 1-12
     */
    public static CalendarDay from(int year, int month, int day) {
        // LocalDate.of throws DateTimeException for values out of range, such as month 13 or day
        // 30 in February.
        return from(LocalDate.of(year, month, day));
    }

    public static CalendarDay from(LocalDate date) {
        // A null date gives null, not a wrapper, so only this overload can return null.
        return date == null ? null : new CalendarDay(date);
    }

    public LocalDate getDate() {
        return date;
    }

    public int getYear() {
        return date.getYear();
    }

    /**
     * @return 1-12
     */
    public int getMonth() {
        return date.getMonthValue();
    }

    public int getDay() {
        return date.getDayOfMonth();
    }

    public boolean isBefore(CalendarDay other) {
        // Other must be non-null, or a NullPointerException is thrown; isAfter has the same rule.
        return date.isBefore(other.date);
    }

    public boolean isAfter(CalendarDay other) {
        return date.isAfter(other.date);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && date.equals(((CalendarDay) o).date);
    }

    @Override
    public int hashCode() {
        return date.hashCode();
    }

    @Override
    public String toString() {
        return "CalendarDay{" + date + "}";
    }
}
