/*
 * Stand-in for the day of the calendar view library (com.haibin:calendarview, which no registry
 * here serves): the picked date as year, month (1-12), day of month and day of week (0 Sunday to
 * 6 Saturday).
 */
package com.haibin.calendarview;

public class Calendar {
    private int year;
    private int month;
    private int day;
    int week;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getWeek() {
        return week;
    }

    /** The day's start, in the device's time zone. */
    public long getTimeInMillis() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%04d%02d%02d", year, month, day);
    }
}
