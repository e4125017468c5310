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

    public Date getCurrentDate() {
        return new Date();
    }

    /** The current date and time: the same as getCurrentDate(). */
    public Date currentDate() {
        return getCurrentDate();
    }

    /**
     * The current time in the given pattern and the default locale.
     */
    public String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(getCurrentDate());
    }

    /** The same as format: the current time in the given pattern. */
    public String formatNow(String pattern) {
        return format(pattern);
    }

    /** The same as format: today (and the time) in the given pattern. */
    public String getCurrentDate(String pattern) {
        return format(pattern);
    }
}
