package app.config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date as text, for values that are valid for one day.
 */
public final class DateUtils2 {
    private DateUtils2() {
    }

    /** Whether two chart positions (times) are the same. */
    public static boolean isEqual(double a, double b) {
        return Double.compare(a, b) == 0;
    }

    /**
     * Today as "yyyyMMdd", e.g. "20240131".
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
    }

    /** The same as getCurrentDate (today as "yyyyMMdd"), under the name some callers use. */
    public static String getToday() {
        return getCurrentDate();
    }

    /**
     * The date text rewritten from one pattern to another, e.g. "20240131" from "yyyyMMdd" to
     * "yyyy-MM-dd" gives "2024-01-31"; the text unchanged when it doesn't match the first pattern.
     */
    public static String convertFormat(String text, String fromPattern, String toPattern) {
        if (text == null) {
            return null;
        }
        try {
            java.util.Date date = new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(text);
            return date == null ? text : new SimpleDateFormat(toPattern, Locale.getDefault()).format(date);
        } catch (java.text.ParseException | IllegalArgumentException e) {
            return text;
        }
    }

    /** The date in the pattern, e.g. "yyyy-MM-dd". */
    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The same as convertFormat, under the name some callers use. */
    public static String formatDate(String text, String fromPattern, String toPattern) {
        return convertFormat(text, fromPattern, toPattern);
    }

    /** The same as convertFormat, under the name some callers use. */
    public static String convert(String text, String fromPattern, String toPattern) {
        return convertFormat(text, fromPattern, toPattern);
    }

    /**
     * Whether date is on or after startDate (both "yyyyMMdd" or both "yyyy-MM-dd", compared as
     * dates); true when there is no start date, false when date is empty.
     */
    public static boolean checkDate(String startDate, String date) {
        if (date == null || date.isEmpty()) {
            return false;
        }
        if (startDate == null || startDate.isEmpty()) {
            return true;
        }
        return date.replace("-", "").compareTo(startDate.replace("-", "")) >= 0;
    }

    /**
     * The current time moved by a number of months (negative: back) in the pattern, e.g. -3 gives
     * the time three months ago.
     */
    public static String getMonthDiff(String pattern, int months) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.add(java.util.Calendar.MONTH, months);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }
}
