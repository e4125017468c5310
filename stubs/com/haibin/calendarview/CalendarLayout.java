/*
 * Stand-in for the expandable frame of the calendar view library (com.haibin:calendarview, which
 * no registry here serves), with only the members the app calls: it holds a CalendarView (and the
 * views below it) and shows the calendar's whole month when expanded, only the selected day's week
 * when shrunk. It starts expanded.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private boolean expanded = true;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return expanded;
    }

    /** Shows the whole month. */
    public boolean expand() {
        return show(true);
    }

    /** Shows only the selected day's week. */
    public boolean shrink() {
        return show(false);
    }

    private boolean show(boolean expand) {
        CalendarView calendar = find(this);
        if (calendar == null) {
            return false;
        }
        expanded = expand;
        calendar.setWeekMode(!expand);
        return true;
    }

    private static CalendarView find(View view) {
        if (view instanceof CalendarView) {
            return (CalendarView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CalendarView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
