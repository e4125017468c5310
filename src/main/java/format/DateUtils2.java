package format;

/**
 * Texts made safe to show.
 */
public final class DateUtils2 {
    private DateUtils2() {
    }

    /**
     * The text, or "" for null.
     */
    public static String toSafeText(String text) {
        return text == null ? "" : text;
    }
}
