package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day arithmetic on dates as text, for the bond holding-period calculator's trade dates.
 */
public final class DateUtils {
    private DateUtils() {
    }

    /** The day that lies the given number of days from the time (milliseconds), in the pattern. */
    public static String formatDayOffset(long time, String pattern, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }

    /** The day that lies the given number of days from the date, both in the pattern. */
    public static String getDayDiff(String date, String pattern, int days) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(format.parse(date));
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format.format(calendar.getTime());
    }

    /** Whether the first yyyy-MM-dd date comes before the second (the same day does not). */
    public static boolean isBefore(String date, String other) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date first = format.parse(date);
        Date second = format.parse(other);
        return first.before(second);
    }
}
