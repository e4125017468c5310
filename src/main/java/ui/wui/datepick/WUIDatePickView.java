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

    public WUIDatePickView(Context context, boolean single) {
        this.context = context;
        Calendar today = Calendar.getInstance();
        setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    /** The date the picker opens on; month runs 1..12. */
    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** Whether no date after today can be picked; off unless set. */
    public void setNeedLimit(boolean needLimit) {
        this.needLimit = needLimit;
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    public void showView() {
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
}
