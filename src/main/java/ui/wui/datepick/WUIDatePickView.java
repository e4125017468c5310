package ui.wui.datepick;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

/**
 * The app's date picker. Made with single = true it picks one date (the form the bond screens
 * use): setDate gives the date it opens on, showView shows it, and the date the user confirms
 * reaches the OnDateSelectListener as yyyyMMdd text.
 */
public class WUIDatePickView {

    public interface OnDateSelectListener {
        /** @param date the picked date, yyyyMMdd */
        void onDateSelect(String date);
    }

    private final Context context;
    private int year;
    private int month;
    private int day;
    private OnDateSelectListener listener;
    private boolean needLimit;
    private final boolean single;
    private int endYear;
    private int endMonth;
    private int endDay;
    private ui.view.DatePickerView.OnDateSelectListener rangeListener;

    /** A picker of a date range: the start date, then the end date (see setOnDateSelectListener(DatePickerView...)). */
    public WUIDatePickView(Context context) {
        this(context, false);
    }

    public WUIDatePickView(Context context, boolean single) {
        this.context = context;
        this.single = single;
        Calendar today = Calendar.getInstance();
        setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    /** The date the picker opens on; month runs 1..12. */
    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** The date the picker opens on, as text in the pattern; text that does not parse leaves it. */
    public void setDate(String date, String pattern) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new java.text.SimpleDateFormat(pattern, Locale.US).parse(date));
            setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        } catch (java.text.ParseException ignored) {
            // keeps the date it had
        }
    }

    /** Whether no date after today can be picked; off unless set. */
    public void setNeedLimit(boolean needLimit) {
        this.needLimit = needLimit;
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    /** The range's start date that the picker opens on; month runs 1..12. */
    public void setStartDate(int year, int month, int day) {
        setDate(year, month, day);
    }

    /** The range's end date that the picker opens on; month runs 1..12. */
    public void setEndDate(int year, int month, int day) {
        this.endYear = year;
        this.endMonth = month;
        this.endDay = day;
    }

    /** Hears a picked range (start and end, yyyyMMdd); an end before the start is taken as the start. */
    public void setOnDateSelectListener(ui.view.DatePickerView.OnDateSelectListener listener) {
        this.rangeListener = listener;
    }

    public void showView() {
        if (!single && rangeListener != null) {
            showRange();
            return;
        }
        DatePickerDialog dialog = new DatePickerDialog(context, (view, y, m, d) -> {
            setDate(y, m + 1, d);
            if (listener != null) {
                listener.onDateSelect(String.format(Locale.US, "%04d%02d%02d", y, m + 1, d));
            }
        }, year, month - 1, day);
        if (needLimit) {
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        dialog.show();
    }

    /** Picks the start date, then the end date, and hands the range on. */
    private void showRange() {
        if (endYear == 0) {
            setEndDate(year, month, day);
        }
        DatePickerDialog startDialog = new DatePickerDialog(context, (startView, y, m, d) -> {
            setDate(y, m + 1, d);
            final String start = String.format(Locale.US, "%04d%02d%02d", y, m + 1, d);
            DatePickerDialog endDialog = new DatePickerDialog(context, (endView, ey, em, ed) -> {
                setEndDate(ey, em + 1, ed);
                String end = String.format(Locale.US, "%04d%02d%02d", ey, em + 1, ed);
                rangeListener.onDateSelect(start, end.compareTo(start) < 0 ? start : end);
            }, endYear, endMonth - 1, endDay);
            if (needLimit) {
                endDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            }
            endDialog.show();
        }, year, month - 1, day);
        if (needLimit) {
            startDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        startDialog.show();
    }
}
