package format;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Number and date formatting shared by the screens.
 */
public class NumberFormatter {
    protected NumberFormatter() {
    }

    /** The current time in milliseconds, as text (a page address's "t" parameter). */
    public static String timestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * The value rounded half-up to digits decimals, e.g. formatNumber(1.2345, 2) gives "1.23"; NaN,
     * an infinite value or Double.MAX_VALUE (either sign: what the bond F5 businesses pass for a
     * missing value) gives "--".
     */
    public static String formatNumber(double value, int digits) {
        if (Double.isNaN(value) || Double.isInfinite(value) || Math.abs(value) == Double.MAX_VALUE) {
            return "--";
        }
        return new java.math.BigDecimal(Double.toString(value))
                .setScale(Math.max(digits, 0), java.math.RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatNumber(float value, int digits) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return "--";
        }
        return formatNumber(Double.parseDouble(Float.toString(value)), digits);
    }

    /**
     * A rate that is already in percent, as text with its sign: formatRate(1.234f, 2) gives
     * "1.23%", a negative rate keeps its "-"; NaN or an infinite value gives "--".
     */
    public static String formatRate(float value, int digits) {
        String number = formatNumber(value, digits);
        return "--".equals(number) ? number : number + "%";
    }

    /**
     * Same as formatNumber, e.g. format(1.5f, 2) gives "1.50"; for the callers that use this name.
     */
    public static String format(float value, int digits) {
        return formatNumber(value, digits);
    }

    /** The whole number's digits, e.g. a date 20261216 as "20261216". */
    public static String formatInteger(int value) {
        return String.valueOf(value);
    }

    /**
     * Same as formatNumber, e.g. format(1.5, 2) gives "1.50"; for the callers that use this name.
     */
    public static String format(double value, int digits) {
        return formatNumber(value, digits);
    }

    /** Same as formatNumber, e.g. formatVolume(12.345, 2) gives "12.35"; for the money flow lists' price column. */
    public static String formatVolume(double value, int digits) {
        return formatNumber(value, digits);
    }

    /** Same as formatNumber; for the callers that use this name. */
    public static String formatFloat(float value, int digits) {
        return formatNumber(value, digits);
    }

    /** Same as formatNumber; for the callers that use this name. */
    public static String formatDouble(double value, int digits) {
        return formatNumber(value, digits);
    }

    /**
     * Same as formatNumber, e.g. formatDecimal(1.5, 2) gives "1.50"; for the callers that use this name.
     */
    public static String formatDecimal(double value, int digits) {
        return formatNumber(value, digits);
    }

    /** formatDecimal of a float (the concept dynamics' change), e.g. formatDecimal(1.5f, 2) gives "1.50". */
    public static String formatDecimal(float value, int digits) {
        return formatDecimal((double) value, digits);
    }

    /** The date text of fromPattern in toPattern; the text itself when it is not such a date. */
    public static String formatDate(String date, String fromPattern, String toPattern) {
        try {
            SimpleDateFormat from = new SimpleDateFormat(fromPattern);
            from.setLenient(false);
            return new SimpleDateFormat(toPattern).format(from.parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    /** A time of day given as the number HHmmss, as "HH:mm:ss", e.g. formatTime(93005) gives "09:30:05". */
    public static String formatTime(int hhmmss) {
        return String.format(java.util.Locale.ROOT, "%02d:%02d:%02d", hhmmss / 10000, hhmmss / 100 % 100, hhmmss % 100);
    }

    /**
     * Same as formatNumber; for the callers that use this name.
     */
    public static String formatFixedDecimal(double value, int digits) {
        return formatNumber(value, digits);
    }

    /** Same as formatNumber, e.g. formatFixed(1.5, 4) gives "1.5000"; for the callers that use this name. */
    public static String formatFixed(double value, int digits) {
        return formatNumber(value, digits);
    }

    /**
     * The value as text with digits decimals, rounded as formatNumber does.
     */
    public static String fixTText(double value, int digits) {
        return formatNumber(value, digits);
    }

    /**
     * A number's text made ready to show: written out without an exponent, its integer part
     * grouped by thousands, its decimals kept as given, e.g. "1234567.50" gives "1,234,567.50"
     * and "1.0E7" gives "10,000,000". Text that is not a number comes back unchanged.
     */
    public static String formatText(String number) {
        if (number == null) {
            return null;
        }
        java.math.BigDecimal value;
        try {
            value = new java.math.BigDecimal(number.trim());
        } catch (NumberFormatException e) {
            return number;
        }
        java.text.DecimalFormat format = new java.text.DecimalFormat("#,##0",
                java.text.DecimalFormatSymbols.getInstance(java.util.Locale.US));
        int scale = Math.max(value.scale(), 0);
        format.setMinimumFractionDigits(scale);
        format.setMaximumFractionDigits(scale);
        format.setRoundingMode(java.math.RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * The number's text rounded as formatNumber does, e.g. format("3.14159", 2, "-") gives "3.14";
     * emptyText when the text is empty or not a number.
     */
    public static String format(String number, int digits, String emptyText) {
        if (number == null || number.trim().isEmpty()) {
            return emptyText;
        }
        try {
            return formatNumber(Double.parseDouble(number.trim()), digits);
        } catch (NumberFormatException e) {
            return emptyText;
        }
    }

    /** The value rounded as formatNumber does; emptyText when it is NaN or infinite. */
    public static String format(double value, int digits, String emptyText) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return emptyText;
        }
        return formatNumber(value, digits);
    }

    /** Same as format(number, digits, "--"), e.g. format("1.5", 2) gives "1.50". */
    public static String format(String number, int digits) {
        return format(number, digits, "--");
    }

    /** Today's date as yyyyMMdd, e.g. "20240131". */
    /**
     * The number in text (grouping commas allowed); 0 for null, empty or non-numeric text such as
     * "--".
     */
    public static double parseDouble(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /**
     * A percent value rounded to digits decimals, without the "%" sign, e.g. formatPercent(1.234, 2)
     * gives "1.23".
     */
    public static String formatPercent(double value, int digits) {
        return formatNumber(value, digits);
    }

    /**
     * A change rounded to digits decimals with its sign, e.g. formatChange(1.234f, 2) gives "+1.23"
     * and formatChange(-1.5f, 2) gives "-1.50"; NaN or an infinite value gives "--".
     */
    public static String formatChange(float value, int digits) {
        String text = formatNumber(value, digits);
        return value > 0 && !"--".equals(text) ? "+" + text : text;
    }

    /**
     * Compares two times written in pattern (e.g. "HH:mm"): negative when first is earlier, zero
     * when equal, positive when later. Times that do not parse are compared as text.
     */
    public static int compareTime(String first, String second, String pattern) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            return format.parse(first).compareTo(format.parse(second));
        } catch (Exception e) {
            return String.valueOf(first).compareTo(String.valueOf(second));
        }
    }

    /**
     * The date text rewritten from one pattern to another, e.g. "20240131" from "yyyyMMdd" to
     * "yyyy-MM-dd" gives "2024-01-31"; the text unchanged when it doesn't match the first pattern.
     */
    public static String convertDateFormat(String date, String fromPattern, String toPattern) {
        return app.config.DateUtils2.convertFormat(date, fromPattern, toPattern);
    }

    /**
     * The date (written in pattern) moved by years, in the same pattern, e.g. addYears(-1,
     * "2024-02-29", "yyyy-MM-dd") gives "2023-02-28"; the text unchanged when it doesn't parse.
     */
    public static String addYears(int years, String date, String pattern) {
        return addToDate(java.util.Calendar.YEAR, years, date, pattern);
    }

    /** The date (written in pattern) moved by weeks, in the same pattern, as addYears. */
    public static String addWeeks(int weeks, String date, String pattern) {
        return addToDate(java.util.Calendar.WEEK_OF_YEAR, weeks, date, pattern);
    }

    private static String addToDate(int field, int amount, String date, String pattern) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, java.util.Locale.ROOT);
            format.setLenient(false);
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTime(format.parse(date));
            calendar.add(field, amount);
            return format.format(calendar.getTime());
        } catch (java.text.ParseException | RuntimeException e) {
            return date;
        }
    }

    /** Same as convertDateFormat; for the callers that use this name. */
    public static String convertDate(String date, String fromPattern, String toPattern) {
        return convertDateFormat(date, fromPattern, toPattern);
    }

    /** Same as formatText, e.g. "1234.50" gives "1,234.50"; for the chart labels that use this name. */
    public static String formatLabel(String number) {
        return formatText(number);
    }

    /** The value with digits decimals and the unit that fits it (亿, 万), e.g. 25000 gives "2.50万". */
    public static String fixTextOther(double value, int digits) {
        return tools.NumberFormatter.formatWithUnit(value, digits);
    }

    /** An amount in 万/亿 with digits decimals (formatWithUnit); for the callers that use this name. */
    public static String formatAmount(double value, int digits) {
        return formatWithUnit(value, digits);
    }

    /** The same as fixTextOther, under the name the concept dynamics use. */
    public static String formatWithUnit(double value, int digits) {
        return tools.NumberFormatter.formatWithUnit(value, digits);
    }

    /** Today in the given pattern, e.g. "yyyyMMdd". */
    public static String getToday(String pattern) {
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).format(new java.util.Date());
    }

    /**
     * The count newest report dates (quarter ends) up to end (in pattern), newest first, each in
     * pattern; an empty list when end doesn't match pattern.
     */
    public static java.util.List<String> getReportDates(int count, String end, String pattern) {
        java.util.List<String> dates = new java.util.ArrayList<>();
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault());
        try {
            java.util.Date last = format.parse(end);
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTime(last);
            calendar.set(java.util.Calendar.DAY_OF_MONTH, 1);
            calendar.set(java.util.Calendar.MONTH, calendar.get(java.util.Calendar.MONTH) / 3 * 3 + 2);
            calendar.set(java.util.Calendar.DAY_OF_MONTH, calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
            while (dates.size() < count) {
                if (!calendar.getTime().after(last)) {
                    dates.add(format.format(calendar.getTime()));
                }
                calendar.set(java.util.Calendar.DAY_OF_MONTH, 1);
                calendar.add(java.util.Calendar.MONTH, -3);
                calendar.set(java.util.Calendar.DAY_OF_MONTH, calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
            }
        } catch (java.text.ParseException | NullPointerException e) {
            dates.clear();
        }
        return dates;
    }

    /** A price or a change in percent with digits decimals; "-" when the value is NaN or infinite. */
    public static String formatPriceAndChgPct(double value, int digits) {
        return format(value, digits, "-");
    }

    /** As formatPriceAndChgPct(double, int), for a quote's float value. */
    public static String formatPriceAndChgPct(float value, int digits) {
        return formatPriceAndChgPct((double) value, digits);
    }
}
