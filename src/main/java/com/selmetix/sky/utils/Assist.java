package com.selmetix.sky.utils;

/**
 * Small helpers of the Sky client.
 */
public final class Assist {

    private Assist() {
    }

    /**
     * The date text source, written in sourceFormat, rewritten in targetFormat; null when it
     * does not parse.
     */
    public static String getDateByFormat(String source, String sourceFormat, String targetFormat) {
        return convertDate(source, sourceFormat, targetFormat, java.util.TimeZone.getDefault());
    }

    /**
     * As getDateByFormat for a UTC stamp (such as "yyyy-MM-dd'T'HH:mm:ss'Z'"): the time is read
     * as UTC and written in the device's time zone.
     */
    public static String getDateByFormat2(String source, String sourceFormat, String targetFormat) {
        return convertDate(source, sourceFormat, targetFormat, java.util.TimeZone.getTimeZone("UTC"));
    }

    private static String convertDate(String source, String sourceFormat, String targetFormat, java.util.TimeZone sourceZone) {
        if (source == null || sourceFormat == null || targetFormat == null) {
            return null;
        }
        try {
            java.text.SimpleDateFormat in = new java.text.SimpleDateFormat(sourceFormat, java.util.Locale.getDefault());
            in.setTimeZone(sourceZone);
            java.util.Date date = in.parse(source.trim());
            return date == null ? null : new java.text.SimpleDateFormat(targetFormat, java.util.Locale.getDefault()).format(date);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    /** Blocks the calling thread for millis milliseconds; an interrupt ends the wait early and is kept. */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The current date and time written in format (a SimpleDateFormat pattern). */
    public static String getCurDate(String format) {
        return new java.text.SimpleDateFormat(format, java.util.Locale.getDefault()).format(new java.util.Date());
    }
}
