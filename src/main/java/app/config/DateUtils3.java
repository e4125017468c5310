package app.config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date and time for the app's checks, formatted with a pattern such as "yyyyMMdd".
 */
public final class DateUtils3 {
    private static final DateUtils3 INSTANCE = new DateUtils3();

    private DateUtils3() {
    }

    public static DateUtils3 getInstance() {
        return INSTANCE;
    }

    /** The clock as the older BBQ list reads the time now by (format(pattern) gives it). */
    public static DateUtils3 now() {
        return INSTANCE;
    }

    public Date getCurrentDate() {
        return new Date();
    }

    /** The current date and time: the same as getCurrentDate(). */
    public Date currentDate() {
        return getCurrentDate();
    }

    /** Today, at midnight. */
    public Date today() {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTime(getCurrentDate());
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        return day.getTime();
    }

    /** The date that text gives in the pattern; null for no text. */
    public Date parse(String text, String pattern) throws java.text.ParseException {
        return text == null ? null : new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
    }

    /** The time, in milliseconds, that text gives in the pattern. */
    public long parseToMillis(String text, String pattern) throws java.text.ParseException {
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
    }

    /**
     * The current time in the given pattern and the default locale.
     */
    public String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(getCurrentDate());
    }

    /** The given time (milliseconds since 1970) in the given pattern and the default locale. */
    public String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** The same as format: the current time in the given pattern. */
    public String formatCurrentTime(String pattern) {
        return format(pattern);
    }

    /** The same as format: the current time in the given pattern. */
    public String formatNow(String pattern) {
        return format(pattern);
    }

    /** The same as format: today (and the time) in the given pattern. */
    public String getCurrentDate(String pattern) {
        return format(pattern);
    }

    /** The same as format: the current time in the given pattern. */
    public String getTimeEx(String pattern) {
        return format(pattern);
    }
}
