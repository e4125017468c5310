/*
 * Stand-in for the month view of the calendar view library (com.haibin:calendarview, which no
 * registry here serves), with only the members the app calls: a grid of the days of one month
 * (six weeks from Sunday); a tap on a day selects it, scrollToCurrent and scrollToCalendar select
 * a day as well, and the listeners hear the selected day and each change of the month shown. In
 * week mode (CalendarLayout shrunk, or p / q) only the week of the selected day shows, and the week
 * listener hears each change of that week.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarView extends LinearLayout {

    /** Hears the day picked. */
    public interface OnCalendarSelectListener {
        /** A day outside the range that can be picked (every day can here). */
        void onCalendarOutOfRange(Calendar calendar);

        /** The day now selected; isClick tells a tap from a call. */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /** Hears the week of the selected day change: its days, Sunday first. */
    public interface OnWeekChangeListener {
        void onWeekChange(java.util.List<Calendar> weekCalendars);
    }

    /** Hears the month shown change (month 1-12). */
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private int selectedColor = 0xFF1E88E5;
    private int selectedTextColor = Color.WHITE;
    private static final int OTHER_MONTH_COLOR = Color.GRAY;

    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnWeekChangeListener weekChangeListener;
    private final java.util.Calendar selected = java.util.Calendar.getInstance();
    private int shownYear;
    private int shownMonth;
    private boolean weekMode;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        shownYear = selected.get(java.util.Calendar.YEAR);
        shownMonth = selected.get(java.util.Calendar.MONTH) + 1;
        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(context);
            for (int day = 0; day < 7; day++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, 12, 0, 12);
                cell.setOnClickListener(v -> {
                    Calendar picked = (Calendar) v.getTag();
                    select(picked.getYear(), picked.getMonth(), picked.getDay(), true);
                });
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        fill();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        this.weekChangeListener = listener;
    }

    public void setCalendarPaddingLeft(int padding) {
        setPadding(padding, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    public void setCalendarPaddingRight(int padding) {
        setPadding(getPaddingLeft(), getPaddingTop(), padding, getPaddingBottom());
    }

    /** The selected day's colours: its background, its text (the third, lunar text, is not drawn). */
    public void setSelectedColor(int selectedThemeColor, int selectedTextColor, int selectedLunarTextColor) {
        this.selectedColor = selectedThemeColor;
        this.selectedTextColor = selectedTextColor;
        fill();
    }

    /** Shows only the selected day's week. */
    public void p() {
        setWeekMode(true);
    }

    /** The same as p. */
    public void q() {
        setWeekMode(true);
    }

    public Calendar getSelectedCalendar() {
        return day(selected);
    }

    /** The days of the selected day's week, Sunday first. */
    public java.util.List<Calendar> getCurrentWeekCalendars() {
        java.util.Calendar cursor = (java.util.Calendar) selected.clone();
        cursor.add(java.util.Calendar.DATE, 1 - cursor.get(java.util.Calendar.DAY_OF_WEEK));
        java.util.List<Calendar> week = new java.util.ArrayList<>();
        for (int i = 0; i < 7; i++) {
            week.add(day(cursor));
            cursor.add(java.util.Calendar.DATE, 1);
        }
        return week;
    }

    /** Selects today. */
    public void scrollToCurrent() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        select(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH), false);
    }

    /** Selects the day (month 1-12). */
    public void scrollToCalendar(int year, int month, int day) {
        select(year, month, day, false);
    }

    void setWeekMode(boolean weekMode) {
        this.weekMode = weekMode;
        fill();
    }

    private void select(int year, int month, int day, boolean isClick) {
        long weekBefore = getCurrentWeekCalendars().get(0).getTimeInMillis();
        selected.clear();
        selected.set(year, month - 1, day);
        boolean monthChanged = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        fill();
        if (monthChanged && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
        java.util.List<Calendar> week = getCurrentWeekCalendars();
        if (week.get(0).getTimeInMillis() != weekBefore && weekChangeListener != null) {
            weekChangeListener.onWeekChange(week);
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(day(selected), isClick);
        }
    }

    /** Lays the shown month's six weeks out, from the Sunday on or before its first day. */
    private void fill() {
        java.util.Calendar cursor = java.util.Calendar.getInstance();
        cursor.clear();
        cursor.set(shownYear, shownMonth - 1, 1);
        cursor.add(java.util.Calendar.DATE, 1 - cursor.get(java.util.Calendar.DAY_OF_WEEK));
        for (int week = 0; week < 6; week++) {
            LinearLayout row = (LinearLayout) getChildAt(week);
            boolean holdsSelected = false;
            for (int i = 0; i < 7; i++) {
                TextView cell = (TextView) row.getChildAt(i);
                Calendar day = day(cursor);
                boolean isSelected = sameDay(cursor, selected);
                holdsSelected |= isSelected;
                cell.setTag(day);
                cell.setText(String.valueOf(day.getDay()));
                cell.setTextColor(isSelected ? selectedTextColor : day.getMonth() == shownMonth ? Color.BLACK : OTHER_MONTH_COLOR);
                cell.setBackgroundColor(isSelected ? selectedColor : Color.TRANSPARENT);
                cursor.add(java.util.Calendar.DATE, 1);
            }
            row.setTag(holdsSelected);
        }
        boolean anySelected = false;
        for (int week = 0; week < 6; week++) {
            anySelected |= (Boolean) getChildAt(week).getTag();
        }
        for (int week = 0; week < 6; week++) {
            boolean holdsSelected = (Boolean) getChildAt(week).getTag();
            boolean shown = !weekMode || holdsSelected || (!anySelected && week == 0);
            getChildAt(week).setVisibility(shown ? VISIBLE : GONE);
        }
    }

    private static boolean sameDay(java.util.Calendar a, java.util.Calendar b) {
        return a.get(java.util.Calendar.YEAR) == b.get(java.util.Calendar.YEAR)
                && a.get(java.util.Calendar.DAY_OF_YEAR) == b.get(java.util.Calendar.DAY_OF_YEAR);
    }

    private static Calendar day(java.util.Calendar from) {
        Calendar day = new Calendar();
        day.setYear(from.get(java.util.Calendar.YEAR));
        day.setMonth(from.get(java.util.Calendar.MONTH) + 1);
        day.setDay(from.get(java.util.Calendar.DAY_OF_MONTH));
        day.week = from.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        return day;
    }
}
