package timeformat;

/**
 * The time helpers (time.TimeFormatUtil) under the name the money flow presenters import.
 */
public final class TimeFormatUtil {
    private TimeFormatUtil() {
    }

    /** The minute of the day of a time hhmm, e.g. 1330 gives 810. */
    public static int toMinutes(int hhmm) {
        return time.TimeFormatUtil.toMinutes(hhmm);
    }
}
