package dateutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.config.DateUtils2;

/**
 * Date texts: today in a pattern, a date moved by days, weeks or years, and a date rewritten from
 * one pattern to another.
 */
public final class DateFormatter {
    private DateFormatter() {
    }

    /** A time (milliseconds since 1970) in the pattern, e.g. "2024-01-31 09:30" for "yyyy-MM-dd HH:mm". */
    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** Today in the pattern, e.g. "20240131" for "yyyyMMdd". */
    public static String today(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** Today as "yyyyMMdd". */
    public static String todayString() {
        return DateUtils2.getCurrentDate();
    }

    /** The date (in pattern) moved by days, in the same pattern; null when it can't be read. */
    public static String addDays(int days, String date, String pattern) {
        return add(Calendar.DAY_OF_MONTH, days, date, pattern);
    }

    /** The date (in pattern) moved by weeks, e.g. -52 for about a year back; null when unreadable. */
    public static String addWeeks(int weeks, String date, String pattern) {
        return add(Calendar.WEEK_OF_YEAR, weeks, date, pattern);
    }

    /** The date (in pattern) moved by years; null when it can't be read. */
    public static String addYears(int years, String date, String pattern) {
        return add(Calendar.YEAR, years, date, pattern);
    }

    /**
     * The date text rewritten from one pattern to another, e.g. "20240131" from "yyyyMMdd" to
     * "yyyy-MM-dd" gives "2024-01-31"; the text unchanged when it doesn't match the first pattern.
     */
    public static String convert(String date, String fromPattern, String toPattern) {
        return DateUtils2.convertFormat(date, fromPattern, toPattern);
    }

    private static String add(int field, int amount, String date, String pattern) {
        if (date == null) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            format.setLenient(false);
            Date parsed = format.parse(date);
            if (parsed == null) {
                return null;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            calendar.add(field, amount);
            return format.format(calendar.getTime());
        } catch (ParseException | IllegalArgumentException e) {
            return null;
        }
    }
}
