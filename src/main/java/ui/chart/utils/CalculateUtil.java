package ui.chart.utils;

import java.util.List;

/**
 * Sums over chart data, and the x values of dated points.
 */
public final class CalculateUtil {
    private CalculateUtil() {
    }

    /**
     * The smallest and largest value of all the series, as {min, max}; NaN points (gaps) are
     * skipped, and {0, 0} comes back when there is no value at all.
     */
    public static double[] getExtremeNum(List<double[]> data) {
        double min = Double.POSITIVE_INFINITY;
        double max = Double.NEGATIVE_INFINITY;
        if (data != null) {
            for (double[] series : data) {
                if (series == null) {
                    continue;
                }
                for (double value : series) {
                    if (Double.isNaN(value)) {
                        continue;
                    }
                    min = Math.min(min, value);
                    max = Math.max(max, value);
                }
            }
        }
        if (min > max) {
            return new double[]{0, 0};
        }
        return new double[]{min, max};
    }

    /**
     * The time that text names in pattern (e.g. "2024-05-31" in "yyyy-MM-dd"), as milliseconds
     * since 1970, the x value of a dated point; NaN when text does not match pattern.
     */
    public static double transformTime(String text, String pattern) {
        if (text == null || pattern == null) {
            return Double.NaN;
        }
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(pattern, java.util.Locale.ROOT);
        format.setLenient(false);
        try {
            return format.parse(text).getTime();
        } catch (java.text.ParseException e) {
            return Double.NaN;
        }
    }

    /**
     * The x values of dated points: each date ("yyyyMMdd", or "yyyy-MM-dd" when it holds dashes)
     * as transformTime(text, pattern) gives it.
     */
    public static double[] transformTime(java.util.List<String> dates) {
        if (dates == null) {
            return new double[0];
        }
        double[] values = new double[dates.size()];
        for (int i = 0; i < values.length; i++) {
            String date = dates.get(i);
            values[i] = transformTime(date, date != null && date.contains("-") ? "yyyy-MM-dd" : "yyyyMMdd");
        }
        return values;
    }

    /** The x values of dated points, each date read in pattern as transformTime(text, pattern) does. */
    public static double[] transformTime(java.util.List<String> dates, String pattern) {
        double[] values = new double[dates == null ? 0 : dates.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = transformTime(dates.get(i), pattern);
        }
        return values;
    }
}
