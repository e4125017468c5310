package market;

/**
 * The number and report-date formats under the name FinanceDetailFragment imports: tools.NumberFormatter's.
 */
public class NumberFormatter extends tools.NumberFormatter {
    protected NumberFormatter() {
    }

    /** The same as offsetDate: the date years years later (negative: earlier), in pattern. */
    public static String addYears(int years, String date, String pattern) {
        return offsetDate(years, date, pattern);
    }

    /** The date days days later (negative: earlier), in pattern; see app.format.NumberFormatter.addDays. */
    public static String addDays(int days, String date, String pattern) {
        return app.format.NumberFormatter.addDays(days, date, pattern);
    }

    /** The same as getReportSeason: the quarter (1..4) of a yyyyMMdd date. */
    public static int getQuarter(String date) {
        return getReportSeason(date);
    }

    /** The value rounded half up to digits decimals, from the float's own digits; see tt.NumberFormatter.round. */
    public static double round(float value, int digits) {
        return tt.NumberFormatter.round(Double.parseDouble(Float.toString(value)), digits);
    }

    /** The time now, in milliseconds since 1970. */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** The date (yyyyMMdd) years years after the time (negative: before it). */
    public static String getDateOffset(int years, long time) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.add(java.util.Calendar.YEAR, years);
        return new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.ROOT).format(calendar.getTime());
    }

    /** The start (yyyyMMdd) of a fund's line when no period names one: a year before today. */
    public static String getDefaultStartDate() {
        return getDateOffset(-1, getCurrentTime());
    }
}
