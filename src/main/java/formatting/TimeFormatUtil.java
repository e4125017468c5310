package formatting;

/** A trade time given as six digits HHmmss ("093005") shown as "09:30:05"; other text is returned as it is. */
public final class TimeFormatUtil {
    private TimeFormatUtil() {
    }

    public static String formatTime(String hhmmss) {
        if (hhmmss == null || !hhmmss.matches("\\d{6}")) {
            return hhmmss;
        }
        return format.NumberFormatter.formatTime(Integer.parseInt(hhmmss));
    }
}
