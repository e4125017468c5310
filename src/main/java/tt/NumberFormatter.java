package tt;

/**
 * The name some screens import for format.NumberFormatter, which does the work.
 */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    public static String getCurrentDate() {
        return format.NumberFormatter.getCurrentDate();
    }

    /** The number's text with digits decimals, as format.NumberFormatter.format gives it; "--" when it is no number. */
    public static String formatNumber(String value, int digits) {
        return format.NumberFormatter.format(value, digits);
    }

    /**
     * The number in the text with digits decimals, as format.NumberFormatter.formatDecimal gives
     * it; text that is no number throws NumberFormatException.
     */
    public static String formatDecimal(String value, int digits) {
        return format.NumberFormatter.formatDecimal(Double.parseDouble(value.trim()), digits);
    }

    /** The value with digits decimals, as format.NumberFormatter.formatDecimal gives it. */
    public static String formatDecimal(double value, int digits) {
        return format.NumberFormatter.formatDecimal(value, digits);
    }

    /** The value with digits decimals, e.g. formatFloat(1.5f, 2) gives "1.50". */
    public static String formatFloat(float value, int digits) {
        return format.NumberFormatter.formatFloat(value, digits);
    }

    /** The value rounded half up to digits decimals, e.g. round(1.005, 2) gives 1.01; NaN stays NaN. */
    public static double round(double value, int digits) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return java.math.BigDecimal.valueOf(value).setScale(Math.max(digits, 0), java.math.RoundingMode.HALF_UP).doubleValue();
    }

    /** The date text rewritten from one pattern to another; see dateutils.DateFormatter.convert. */
    public static String convertDate(String date, String fromPattern, String toPattern) {
        return dateutils.DateFormatter.convert(date, fromPattern, toPattern);
    }

    /** Compares two times written in pattern; see format.NumberFormatter.compareTime. */
    public static int compareTime(String first, String second, String pattern) {
        return format.NumberFormatter.compareTime(first, second, pattern);
    }

    /** The quarter (1..4) of a yyyyMMdd date, as tools.NumberFormatter.getReportSeason gives it. */
    public static int quarterOf(String date) {
        return tools.NumberFormatter.getReportSeason(date);
    }

    /**
     * The same as quarterOf: the report period (quarter 1..4) of a yyyyMMdd date, which the finance
     * pages write as "YYYY.Q".
     */
    public static int parseMonth(String date) {
        return quarterOf(date);
    }

    /** An amount with digits decimals and its unit (亿, 万); see tools.NumberFormatter.formatAmount. */
    public static String formatAmount(float value, int digits) {
        return tools.NumberFormatter.formatAmount(value, digits);
    }

    /** The same as formatAmount, under the name some finance pages use. */
    public static String formatWithUnit(float value, int digits) {
        return formatAmount(value, digits);
    }

    /** A percent value with digits decimals, without the "%" sign, as format.NumberFormatter.formatPercent. */
    public static String formatPercent(float value, int digits) {
        return format.NumberFormatter.formatNumber(value, digits);
    }

    /** The date years years later (negative: earlier), in pattern; see tools.NumberFormatter.offsetDate. */
    public static String offsetYears(int years, String date, String pattern) {
        return tools.NumberFormatter.offsetDate(years, date, pattern);
    }

    /** The date days days later (negative: earlier), in pattern; see app.format.NumberFormatter.addDays. */
    public static String offsetDays(int days, String date, String pattern) {
        return app.format.NumberFormatter.addDays(days, date, pattern);
    }
    /** Today in the given pattern, e.g. "yyyyMMdd". */
    public static String getToday(String pattern) {
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).format(new java.util.Date());
    }

    /** The same as offsetDays: the date (in pattern) moved by days days. */
    public static String shiftDate(int days, String date, String pattern) {
        return offsetDays(days, date, pattern);
    }

    /** The number in the text; 0 when it is none, as format.NumberFormatter.parseDouble gives it. */
    public static double parseDouble(String text) {
        return format.NumberFormatter.parseDouble(text);
    }

    /** The whole number in the text (decimals dropped); 0 when it is none. */
    public static int parseInt(String text) {
        return (int) parseDouble(text);
    }

    /** The same as formatAmount(float, int) for a double value. */
    public static String formatAmount(double value, int digits) {
        return formatAmount((float) value, digits);
    }

    /**
     * The report dates from start to end (both in pattern): [0] every quarter's end date in the
     * range, [1] the annual ones (December 31), each in order and in pattern; two empty lists when
     * a date doesn't match pattern.
     */
    public static java.util.List<java.util.List<String>> getReportDates(String start, String end, String pattern) {
        java.util.List<String> quarters = new java.util.ArrayList<>();
        java.util.List<String> years = new java.util.ArrayList<>();
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault());
        try {
            java.util.Date from = format.parse(start);
            java.util.Date to = format.parse(end);
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTime(from);
            calendar.set(java.util.Calendar.DAY_OF_MONTH, 1);
            calendar.set(java.util.Calendar.MONTH, calendar.get(java.util.Calendar.MONTH) / 3 * 3 + 2);
            calendar.set(java.util.Calendar.DAY_OF_MONTH, calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
            while (!calendar.getTime().after(to)) {
                if (!calendar.getTime().before(from)) {
                    quarters.add(format.format(calendar.getTime()));
                    if (calendar.get(java.util.Calendar.MONTH) == java.util.Calendar.DECEMBER) {
                        years.add(format.format(calendar.getTime()));
                    }
                }
                calendar.set(java.util.Calendar.DAY_OF_MONTH, 1);
                calendar.add(java.util.Calendar.MONTH, 3);
                calendar.set(java.util.Calendar.DAY_OF_MONTH, calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
            }
        } catch (java.text.ParseException | NullPointerException e) {
            quarters.clear();
            years.clear();
        }
        java.util.List<java.util.List<String>> dates = new java.util.ArrayList<>();
        dates.add(quarters);
        dates.add(years);
        return dates;
    }
}
