package tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The number and date formats of the F9 finance services: security.NumberFormatter's, plus amounts with a
 * Chinese unit and report-period (quarter end) dates.
 */
public class NumberFormatter extends security.NumberFormatter {
    protected NumberFormatter() {
    }

    /**
     * An amount with digits decimals and the unit that fits it: 亿 (1e8) from a hundred million on, 万 (1e4)
     * from ten thousand on, else none.
     */
    public static String formatWithUnit(double value, int digits) {
        double abs = Math.abs(value);
        if (abs >= 1e8) {
            return formatFixedDecimal(value / 1e8, digits) + "亿";
        }
        if (abs >= 1e4) {
            return formatFixedDecimal(value / 1e4, digits) + "万";
        }
        return formatFixedDecimal(value, digits);
    }

    /**
     * A float amount as formatWithUnit writes it, read from the float's own digits (1.1f gives 1.1,
     * not 1.100000023841858).
     */
    public static String formatAmount(float value, int digits) {
        return formatWithUnit(Double.parseDouble(Float.toString(value)), digits);
    }

    /** The date years years after date (negative: before), both in pattern; date itself when it does not parse. */
    public static String offsetDate(int years, String date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
        try {
            Date parsed = format.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            calendar.add(Calendar.YEAR, years);
            return format.format(calendar.getTime());
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /** The report season (quarter, 1..4) of a yyyyMMdd date; 1 when the month can't be read. */
    public static int getReportSeason(String date) {
        int month = month(date);
        return month < 1 ? 1 : (month - 1) / 3 + 1;
    }

    /**
     * The end of the quarter before the one date (yyyyMMdd) falls in, as yyyyMMdd: 20240630 -> 20240331,
     * 20240331 -> 20231231.
     */
    public static String getPreviousReportDate(String date) {
        if (date == null || date.length() < 4) {
            return date;
        }
        int year;
        try {
            year = Integer.parseInt(date.substring(0, 4));
        } catch (NumberFormatException e) {
            return date;
        }
        int season = getReportSeason(date) - 1;
        if (season == 0) {
            return String.format(Locale.ROOT, "%04d1231", year - 1);
        }
        int endMonth = season * 3;
        int endDay = endMonth == 6 || endMonth == 9 ? 30 : 31;
        return String.format(Locale.ROOT, "%04d%02d%02d", year, endMonth, endDay);
    }

    private static int month(String date) {
        if (date == null || date.length() < 6) {
            return -1;
        }
        try {
            return Integer.parseInt(date.substring(4, 6));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A number's text with two decimals, e.g. "12.3456" gives "12.35"; "--" when the text is no number. */
    public static String formatValue(String text) {
        try {
            return String.format(Locale.US, "%.2f", Double.parseDouble(text.trim()));
        } catch (RuntimeException e) {
            return "--";
        }
    }

    /** Today's date as yyyyMMdd, e.g. "20240131". */
    public static String currentDate() {
        return getCurrentDate();
    }

    /** The number's text with digits decimals; emptyText when it is empty or not a number. */
    public static String formatDecimalText(String number, int digits, String emptyText) {
        return format(number, digits, emptyText);
    }

    /** The value with digits decimals; null when there is no value. */
    public static String formatNullableDecimal(Double value, int digits) {
        return value == null ? null : formatDecimal(value.doubleValue(), digits);
    }

    /** An amount's text with thousands separators, e.g. "12345678" gives "12,345,678". */
    public static String formatAmount(String number) {
        return formatText(number);
    }
}
