package format;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Number and date formatting shared by the screens.
 */
public class NumberFormatter {
    protected NumberFormatter() {
    }

    /** Today's date as yyyyMMdd, e.g. "20240131". */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }
}
