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

    /**
     * Today as "yyyyMMdd", e.g. "20240131".
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
    }
}
