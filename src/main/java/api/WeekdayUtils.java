package api;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The day of the week of a yyyyMMdd date, and the days' names.
 */
public final class WeekdayUtils {
    /** The days' names, Sunday first: WEEKDAY_NAMES[getDayOfWeek(date) - 1]. */
    public static final String[] WEEKDAY_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private WeekdayUtils() {
    }

    /**
     * The day of the week of the date written as the number yyyyMMdd (e.g. 20240501): 1 for
     * Sunday up to 7 for Saturday; 0 when the number is no such date.
     */
    public static int getDayOfWeek(double yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        format.setLenient(false);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(String.valueOf((long) yyyyMMdd)));
            return calendar.get(Calendar.DAY_OF_WEEK);
        } catch (ParseException e) {
            return 0;
        }
    }
}
