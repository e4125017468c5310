package security;

import java.util.Calendar;
import java.util.Locale;

/**
 * The number and date formats of the security screens; format.NumberFormatter's, plus the
 * default report date.
 */
public class NumberFormatter extends format.NumberFormatter {
    protected NumberFormatter() {
    }

    /**
     * The report date to use when a code's latest report date is unknown: the end of the last
     * quarter that has ended before today, as yyyyMMdd (e.g. on 2024-05-10 it is "20240331").
     */
    public static String getDefaultReportDate() {
        return defaultReportDate(Calendar.getInstance());
    }

    static String defaultReportDate(Calendar today) {
        int year = today.get(Calendar.YEAR);
        int quarter = today.get(Calendar.MONTH) / 3; // 0..3: the quarter that is running
        if (quarter == 0) {
            return String.format(Locale.ROOT, "%04d1231", year - 1);
        }
        int endMonth = quarter * 3; // 3, 6 or 9
        int endDay = endMonth == 6 || endMonth == 9 ? 30 : 31;
        return String.format(Locale.ROOT, "%04d%02d%02d", year, endMonth, endDay);
    }
}
