package app.config;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands out date formats by pattern. A SimpleDateFormat is not thread-safe, so each thread keeps
 * its own format per pattern and reuses it.
 */
public class DateFormatProvider {
    private static final DateFormatProvider INSTANCE = new DateFormatProvider();

    private final ThreadLocal<Map<String, SimpleDateFormat>> formats = new ThreadLocal<Map<String, SimpleDateFormat>>() {
        @Override
        protected Map<String, SimpleDateFormat> initialValue() {
            return new HashMap<>();
        }
    };

    public static DateFormatProvider getInstance() {
        return INSTANCE;
    }

    /** The calling thread's format for pattern. */
    public SimpleDateFormat getSimpleDateFormat(String pattern) {
        Map<String, SimpleDateFormat> map = formats.get();
        SimpleDateFormat format = map.get(pattern);
        if (format == null) {
            format = new SimpleDateFormat(pattern);
            map.put(pattern, format);
        }
        return format;
    }

    public SimpleDateFormat getDateFormat(String pattern) {
        return getSimpleDateFormat(pattern);
    }

    /** A new format for pattern, the caller's own. */
    public SimpleDateFormat createFormat(String pattern) {
        return new SimpleDateFormat(pattern);
    }

    /** The same as createFormat, under the name some callers use. */
    public SimpleDateFormat createSimpleDateFormat(String pattern) {
        return createFormat(pattern);
    }

    /** The time hours from now (before it when negative) in pattern, e.g. ("yyyy-MM-dd", -24) gives yesterday. */
    public String formatHoursFromNow(String pattern, int hours) {
        return getSimpleDateFormat(pattern).format(new java.util.Date(System.currentTimeMillis() + hours * 3600_000L));
    }

    /** Today as yyyyMMdd, e.g. "20240131". */
    public String getCurrentDate() {
        return getSimpleDateFormat("yyyyMMdd").format(new java.util.Date());
    }

    /** Same as getCurrentDate: today as yyyyMMdd; for the callers that use this name. */
    public String getDate() {
        return getCurrentDate();
    }

    /**
     * The date (in pattern) moved by years whole years, e.g. addOffset("20240131", "yyyyMMdd", -3)
     * gives "20210131"; null when date doesn't match pattern.
     */
    public String addOffset(String date, String pattern, int years) {
        try {
            SimpleDateFormat format = createFormat(pattern);
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTime(format.parse(date));
            calendar.add(java.util.Calendar.YEAR, years);
            return format.format(calendar.getTime());
        } catch (java.text.ParseException | NullPointerException e) {
            return null;
        }
    }

    /** Same as addOffset: the date (in pattern) moved by whole years. */
    public String shiftDate(String date, String pattern, int years) {
        return addOffset(date, pattern, years);
    }

    private static final String[] DAY_PATTERNS = {"yyyyMMdd", "yyyy-MM-dd", "yyyy/MM/dd"};

    /**
     * The day that lies days before date, in date's own layout (yyyyMMdd, yyyy-MM-dd or
     * yyyy/MM/dd); null when date has none of these layouts.
     */
    public String getDateBefore(String date, int days) {
        return dayFrom(date, days);
    }

    /**
     * Same as getDateBefore.
     */
    public String dayFrom(String date, int days) {
        if (date == null) {
            return null;
        }
        for (String pattern : DAY_PATTERNS) {
            if (pattern.length() != date.length()) {
                continue;
            }
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            try {
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                calendar.setTime(format.parse(date));
                calendar.add(java.util.Calendar.DAY_OF_MONTH, -days);
                return format.format(calendar.getTime());
            } catch (java.text.ParseException ignored) {
                // not this layout
            }
        }
        return null;
    }

    /** Today moved by months months (negative: earlier), in pattern, e.g. getShiftedDate("yyyyMMdd", -12) a year ago. */
    public String getShiftedDate(String pattern, int months) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.add(java.util.Calendar.MONTH, months);
        return getSimpleDateFormat(pattern).format(calendar.getTime());
    }

    /**
     * The start of a chart's span that ends at date (yyyyMMdd): the same day years whole years
     * earlier, e.g. getStartDate("20240131", 7) gives "20170131"; null when date is no yyyyMMdd.
     */
    public String getStartDate(String date, int years) {
        return addOffset(date, "yyyyMMdd", -years);
    }
}
