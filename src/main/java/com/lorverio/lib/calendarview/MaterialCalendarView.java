/*
 * Vertical layout that holds a ViewPager whose MonthAdapter makes one MonthView page per month,
 * from the month of mMinDate to the month of mMaxDate. Each MonthView lays out a fixed 7x6 grid.
 * Binding runs every decorator on a day, then enables the day only if no decorator disabled it and
 * it lies inside the range. A click on a day toggles mSelectedDate, rebinds the live pages in
 * place and notifies the listener. The range changes only through state().edit()…commit(), which
 * drops a selection that falls outside the range, makes the pager rebuild all pages and returns it
 * to the first month.
 */
package com.lorverio.lib.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 月历：一页一个月（第一个子 View 为 ViewPager），支持装饰器和单选日期
 */
public class MaterialCalendarView extends LinearLayout {

    /**
     * The order must match the Sunday-first column offset used in bindDays.
     */
    private static final String[] WEEK_LABELS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final DateTimeFormatter DEFAULT_TITLE = DateTimeFormatter.ofPattern("yyyy年M月");

    private final ViewPager mPager;
    /**
     * This is set at field initialization, before the constructor body runs, so setAdapter there
     * gets a ready adapter.
     */
    private final MonthAdapter mAdapter = new MonthAdapter();
    /**
     * Decorators run in insertion order, against a new facade for each bound day.
     */
    private final List<DayViewDecorator> mDecorators = new ArrayList<>();

    private CalendarDay mMinDate;
    private CalendarDay mMaxDate;
    /**
     * This is null when no day is selected, and it is compared with equals, never by identity.
     */
    private CalendarDay mSelectedDate;
    private OnDateSelectedListener mDateSelectedListener;
    private TitleFormatter mTitleFormatter;

    /**
     * 选中或取消选中日期
     */
    public interface OnDateSelectedListener {
        void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
    }

    /**
     * 月份标题，即 ViewPager 的页标题
     */
    public interface TitleFormatter {
        CharSequence format(CalendarDay day);
    }

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        CalendarDay today = CalendarDay.today();
        // The default range is the current month: the first day, then that day plus one month
        // minus one day, which is the month's last day (28 to 31).
        mMinDate = CalendarDay.from(today.getYear(), today.getMonth(), 1);
        mMaxDate = CalendarDay.from(mMinDate.getDate().plus(1, ChronoUnit.MONTHS).minus(1, ChronoUnit.DAYS));
        mPager = new ViewPager(context);
        // Seven rows of 40dp: the weekday header plus the six week rows that MonthView builds.
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40) * 7));
        mPager.setAdapter(mAdapter);
    }

    public void addDecorator(DayViewDecorator decorator) {
        mDecorators.add(decorator);
        // refreshPages rebinds the pages that already exist, so a new decorator shows without
        // recreating pages.
        mAdapter.refreshPages();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        mDateSelectedListener = listener;
    }

    public void setTitleFormatter(TitleFormatter formatter) {
        mTitleFormatter = formatter;
        // Because getItemPosition returns POSITION_NONE, this also destroys and recreates every
        // page, not only the titles.
        mAdapter.notifyDataSetChanged();
    }

    public CalendarDay getSelectedDate() {
        return mSelectedDate;
    }

    /**
     * 清除选中的日期（不回调监听）
     */
    public void clearSelection() {
        mSelectedDate = null;
        // The rebind unchecks the old day. The listener is not called.
        mAdapter.refreshPages();
    }

    public State state() {
        // This is a snapshot of the range. To change it, edit the snapshot and commit the builder.
        return new State(mMinDate, mMaxDate);
    }

    private void applyState(State state) {
        mMinDate = state.minimumDate;
        mMaxDate = state.maximumDate;
        // A selection outside the new range is cleared without telling the listener.
        if (mSelectedDate != null && (mSelectedDate.isBefore(mMinDate) || mSelectedDate.isAfter(mMaxDate))) {
            mSelectedDate = null;
        }
        mAdapter.notifyDataSetChanged();
        // The page count and the month at each position can change with the range, so the view
        // jumps back to the first month.
        mPager.setCurrentItem(0);
    }

    private void onDayClick(CalendarDay day) {
        // Clicking the selected day deselects it, and clicking any other day selects that day. For
        // example, with D selected, a click on D gives selected=false and a null mSelectedDate,
        // while a click on E selects E.
        boolean selected = !day.equals(mSelectedDate);
        mSelectedDate = selected ? day : null;
        mAdapter.refreshPages();
        if (mDateSelectedListener != null) {
            mDateSelectedListener.onDateSelected(this, day, selected);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels and rounds to the nearest pixel. At density 1.33, 40dp gives 53.2
        // + 0.5 = 53.7, which becomes 53.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 日历的可选范围
     */
    public class State {
        /**
         * These fields are package-visible so that applyState can read them directly.
         */
        final CalendarDay minimumDate;
        final CalendarDay maximumDate;

        State(CalendarDay minimumDate, CalendarDay maximumDate) {
            this.minimumDate = minimumDate;
            this.maximumDate = maximumDate;
        }

        public StateBuilder edit() {
            // The builder starts from this snapshot's bounds, so any bound not set keeps its
            // current value.
            return new StateBuilder(minimumDate, maximumDate);
        }
    }

    public class StateBuilder {
        private CalendarDay minimumDate;
        private CalendarDay maximumDate;

        StateBuilder(CalendarDay minimumDate, CalendarDay maximumDate) {
            this.minimumDate = minimumDate;
            this.maximumDate = maximumDate;
        }

        public StateBuilder setMinimumDate(CalendarDay day) {
            minimumDate = day;
            return this;
        }

        public StateBuilder setMaximumDate(CalendarDay day) {
            maximumDate = day;
            return this;
        }

        public void commit() {
            // The builder's pair goes through applyState, which clears an out-of-range selection,
            // rebuilds the pages and resets the pager.
            applyState(new State(minimumDate, maximumDate));
        }
    }

    /**
     * 每页一个月：从最小日期所在月到最大日期所在月
     */
    private class MonthAdapter extends PagerAdapter {

        private final List<MonthView> mPages = new ArrayList<>();

        LocalDate monthAt(int position) {
            // Position 0 is the first day of the minimum date's month, and each later position
            // adds one month.
            return mMinDate.getDate().withDayOfMonth(1).plusMonths(position);
        }

        @Override
        public int getCount() {
            LocalDate first = mMinDate.getDate().withDayOfMonth(1);
            LocalDate last = mMaxDate.getDate().withDayOfMonth(1);
            // The count is the months between the two first-of-month dates, plus one. For a
            // minimum in March and a maximum in May it is 2 + 1 = 3 pages.
            return (int) ChronoUnit.MONTHS.between(first, last) + 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            CalendarDay month = CalendarDay.from(monthAt(position));
            // A custom formatter receives the first day of the month. Without one, the built-in
            // year-month pattern is used.
            return mTitleFormatter != null ? mTitleFormatter.format(month) : DEFAULT_TITLE.format(month.getDate());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MonthView page = new MonthView(getContext(), monthAt(position));
            container.addView(page);
            // mPages tracks the live pages so refreshPages can rebind them. destroyItem removes a
            // page again, so the list holds only attached pages.
            mPages.add(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            mPages.remove(object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes every notifyDataSetChanged rebuild all pages from
            // monthAt, which keeps each page in step with a changed mMinDate.
            return POSITION_NONE;
        }

        void refreshPages() {
            for (MonthView page : mPages) {
                page.bindDays();
            }
        }
    }

    /**
     * 一个月：星期标题一行，日期六行
     */
    private class MonthView extends LinearLayout {

        private final LocalDate mMonth;
        /**
         * 42 cells in row-major order, so cell index = row * 7 + column.
         */
        private final List<CheckedTextView> mDayViews = new ArrayList<>();

        MonthView(Context context, LocalDate month) {
            super(context);
            mMonth = month;
            setOrientation(VERTICAL);
            LinearLayout header = new LinearLayout(context);
            for (String label : WEEK_LABELS) {
                TextView labelView = new TextView(context);
                labelView.setText(label);
                labelView.setGravity(Gravity.CENTER);
                labelView.setTextColor(Color.parseColor("#999999"));
                header.addView(labelView, new LayoutParams(0, dp(40), 1));
            }
            addView(header);
            for (int row = 0; row < 6; row++) {
                LinearLayout line = new LinearLayout(context);
                for (int column = 0; column < 7; column++) {
                    CheckedTextView dayView = new CheckedTextView(context);
                    dayView.setGravity(Gravity.CENTER);
                    line.addView(dayView, new LayoutParams(0, dp(40), 1));
                    mDayViews.add(dayView);
                }
                addView(line);
            }
            // The first bind happens here. After that, only refreshPages rebinds.
            bindDays();
        }

        void bindDays() {
            // 星期日为第一列
            int offset = mMonth.getDayOfWeek().getValue() % 7;
            // offset comes from DayOfWeek values, Monday 1 to Sunday 7, so % 7 puts Sunday at 0. A
            // month that starts on a Wednesday gets offset 3.
            int length = mMonth.lengthOfMonth();
            for (int i = 0; i < mDayViews.size(); i++) {
                CheckedTextView dayView = mDayViews.get(i);
                // Cell i shows day i - offset + 1. With offset 3, cells 0 to 2 are blank and cell
                // 3 is day 1. A 31-day month that starts on a Saturday (offset 6) ends at cell 36,
                // which still fits in 42 cells.
                int dayOfMonth = i - offset + 1;
                if (dayOfMonth < 1 || dayOfMonth > length) {
                    // Cells are reused across rebinds, so a blank cell must clear its text,
                    // background, check state and click handling left from an earlier bind.
                    dayView.setText(null);
                    dayView.setBackground(null);
                    dayView.setChecked(false);
                    dayView.setOnClickListener(null);
                    dayView.setClickable(false);
                    continue;
                }
                final CalendarDay day = CalendarDay.from(mMonth.withDayOfMonth(dayOfMonth));
                // A new facade for each day keeps one day's decorations from carrying over to the
                // next.
                DayViewFacade facade = new DayViewFacade();
                for (DayViewDecorator decorator : mDecorators) {
                    if (decorator.shouldDecorate(day)) {
                        decorator.decorate(facade);
                    }
                }
                // A day is disabled if any decorator disabled it or if it lies outside [mMinDate,
                // mMaxDate].
                boolean enabled = !facade.isDaysDisabled() && !day.isBefore(mMinDate) && !day.isAfter(mMaxDate);
                Drawable selection = facade.getSelectionDrawable();
                dayView.setText(String.valueOf(dayOfMonth));
                // newDrawable gives each cell its own instance, so the checked or pressed state of
                // one cell does not show on other cells. A drawable without a constant state is
                // used as it is.
                dayView.setBackground(selection == null || selection.getConstantState() == null
                        ? selection : selection.getConstantState().newDrawable(getResources()));
                dayView.setEnabled(enabled);
                dayView.setTextColor(enabled ? Color.parseColor("#333333") : Color.parseColor("#cccccc"));
                // A selected day that is now disabled is never drawn as checked.
                dayView.setChecked(enabled && day.equals(mSelectedDate));
                if (enabled) {
                    // The lambda captures this cell's day, so every rebind sets a handler for the
                    // current date.
                    dayView.setOnClickListener(v -> onDayClick(day));
                } else {
                    dayView.setOnClickListener(null);
                    // setOnClickListener sets the view clickable even when given null, so
                    // clickable has to be turned off after it.
                    dayView.setClickable(false);
                }
            }
        }
    }
}
