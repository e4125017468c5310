package common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The number and date formats under the name the fund businesses import; format.NumberFormatter's,
 * plus today's date as yyyy-MM-dd.
 */
public class NumberFormatter extends format.NumberFormatter {
    protected NumberFormatter() {
    }

    /** Today's date as yyyy-MM-dd, e.g. "2024-01-31". */
    public static String getFormatToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
