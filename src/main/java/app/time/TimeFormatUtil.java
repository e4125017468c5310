package app.time;

/**
 * Trade times of the call auction's trend (SeldeLioSpeedTrendView), which a push carries as
 * hhmmss (91530 is 09:15:30): toMinutes gives the minute of the day, the seconds dropped.
 */
public final class TimeFormatUtil {
    private TimeFormatUtil() {
    }

    /** hhmmss to minutes of the day: 91530 gives 555 (09:15). */
    public static int toMinutes(int hhmmss) {
        return time.TimeFormatUtil.toMinutes(hhmmss / 100);
    }
}
