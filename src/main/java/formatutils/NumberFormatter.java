package formatutils;

/** The date helpers of the bond F9 pages; see tt.NumberFormatter. */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    /** Today in pattern, e.g. "yyyyMMdd". */
    public static String getNowDate(String pattern) {
        return tt.NumberFormatter.getToday(pattern);
    }

    /** The date (in pattern) moved by years whole years (negative: earlier). */
    public static String offsetDate(int years, String date, String pattern) {
        return tt.NumberFormatter.offsetYears(years, date, pattern);
    }
}
