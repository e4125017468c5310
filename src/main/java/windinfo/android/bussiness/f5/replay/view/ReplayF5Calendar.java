package windinfo.android.bussiness.f5.replay.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import com.selmetix.log.log1.Logger;

/**
 * A month calendar for picking a day, shown in a popup: setCurrentDay (yyyyMMdd) sets the day and
 * month the grid opens on; a picked day goes to the listener as yyyy-MM-dd and closes the popup
 * the calendar was given.
 */
public class ReplayF5Calendar extends LinearLayout {

    public interface OnDateSelectListener {
        void onDateSelect(String date);
    }

    private final CalendarView calendarView;
    private OnDateSelectListener listener;
    private PopupWindow popupWindow;

    public ReplayF5Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        calendarView = new CalendarView(context);
        addView(calendarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) ->
                onDaySelected(String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, dayOfMonth)));
    }

    /** The day (yyyyMMdd) the grid shows as chosen; text that is not such a day is ignored. */
    public void setCurrentDay(String day) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
            format.setLenient(false);
            calendarView.setDate(format.parse(day).getTime(), false, true);
        } catch (ParseException | RuntimeException e) {
            Logger.getInstance().tryCatchLog(ReplayF5Calendar.class.getName(), e);
        }
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    /** The popup that shows this calendar; a picked day closes it. */
    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    /** A picked day (yyyy-MM-dd): the listener gets it, then the popup closes. */
    public void onDaySelected(String date) {
        if (listener != null) {
            listener.onDateSelect(date);
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
