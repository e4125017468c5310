package dates;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date side of format.NumberFormatter, under the name that the report requests use.
 */
public class NumberFormatter extends format.NumberFormatter {
    protected NumberFormatter() {
    }

    /** Today in the given SimpleDateFormat pattern, e.g. "yyyyMMdd" gives "20261216". */
    public static String formatCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
