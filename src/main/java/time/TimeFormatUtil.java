package time;

import java.util.Locale;

/**
 * Trade times of the intraday charts: a quote carries its time as hhmm (1430 is 14:30), the
 * charts place it by minutes of the day (14:30 is 870).
 */
public final class TimeFormatUtil {
    private TimeFormatUtil() {
    }

    /** hhmm to minutes of the day: 1430 gives 870, 930 gives 570. */
    public static int toMinutes(int hhmm) {
        return hhmm / 100 * 60 + hhmm % 100;
    }

    /** Minutes of the day to "HH:mm": 870 gives "14:30"; a fraction of a minute is dropped. */
    public static String formatMinutes(float minutes) {
        int total = (int) minutes;
        return String.format(Locale.US, "%02d:%02d", total / 60, total % 60);
    }

    /** The same for minutes as a double (the Stock Connect chart's time labels). */
    public static String formatMinutes(double minutes) {
        return formatMinutes((float) minutes);
    }
}
