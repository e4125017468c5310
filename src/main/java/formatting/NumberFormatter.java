package formatting;

/**
 * The name some bond models import for format.NumberFormatter, which does the work.
 */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    public static String formatNumber(float value, int digits) {
        return format.NumberFormatter.formatNumber(value, digits);
    }

    public static String formatNumber(double value, int digits) {
        return format.NumberFormatter.formatNumber(value, digits);
    }

    /** The value rounded half-up to digits decimals, e.g. format(1.5f, 2) gives "1.50". */
    public static String format(float value, int digits) {
        return format.NumberFormatter.formatNumber(value, digits);
    }

    /** The value rounded half-up to digits decimals, e.g. format(1234.5, 0) gives "1235". */
    public static String format(double value, int digits) {
        return format.NumberFormatter.formatNumber(value, digits);
    }

    /** The date text rewritten from one pattern to another, e.g. "20240131" as "MM-dd" gives "01-31". */
    /** The end of the market pages' date ranges: today, as yyyyMMdd. */
    public static String getEndDate() {
        return viewmodel.BondStockDistributionViewModel.getEndDate();
    }

    public static String convertDateFormat(String date, String fromPattern, String toPattern) {
        return format.NumberFormatter.convertDateFormat(date, fromPattern, toPattern);
    }

    /** Same as format.NumberFormatter.formatDecimal; for the callers that use this name. */
    public static String formatDecimal(double value, int digits) {
        return format.NumberFormatter.formatDecimal(value, digits);
    }

    /** A price with digits decimals, e.g. formatPrice(12.3456, 3) gives "12.346". */
    public static String formatPrice(double value, int digits) {
        return format.NumberFormatter.formatNumber(value, digits);
    }

    /** A ratio's text (e.g. a change in percent) with digits decimals; "--" when it is no number. */
    public static String formatRatio(String value, int digits) {
        return format.NumberFormatter.format(value, digits);
    }

    /** Today in the pattern the period lists take, yyyy-MM-dd. */
    public static String getCurrentDate() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    }

    /**
     * The report periods a page offers, as two lists of the same length: their keys (dates in
     * pattern) and their names. The first entry is begin itself (the day the list starts from, not
     * a period); then come the quarter ends (annual, third-quarter, half-year and first-quarter
     * reports) from the one on or after end back over two years, e.g. for end 2026-12-16:
     * 2026-12-31 "2026年报", 2026-09-30 "2026三季报", ... An end that does not fit pattern gives
     * empty lists.
     */
    public static java.util.List<java.util.List<String>> getPeriodLists(String begin, String end, String pattern) {
        java.util.List<String> keys = new java.util.ArrayList<>();
        java.util.List<String> names = new java.util.ArrayList<>();
        java.util.List<java.util.List<String>> lists = new java.util.ArrayList<>();
        lists.add(keys);
        lists.add(names);
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(pattern);
        java.util.Calendar day = java.util.Calendar.getInstance();
        try {
            day.setTime(format.parse(end));
        } catch (Exception e) {
            return lists;
        }
        keys.add(begin);
        names.add(begin);
        int year = day.get(java.util.Calendar.YEAR);
        int quarter = day.get(java.util.Calendar.MONTH) / 3 + 1;
        String[] reports = {"一季报", "中报", "三季报", "年报"};
        for (int i = 0; i < 8; i++) {
            java.util.Calendar quarterEnd = java.util.Calendar.getInstance();
            quarterEnd.clear();
            quarterEnd.set(year, quarter * 3 - 1, 1);
            quarterEnd.set(java.util.Calendar.DAY_OF_MONTH, quarterEnd.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
            keys.add(format.format(quarterEnd.getTime()));
            names.add(year + reports[quarter - 1]);
            if (--quarter == 0) {
                quarter = 4;
                year--;
            }
        }
        return lists;
    }
}
