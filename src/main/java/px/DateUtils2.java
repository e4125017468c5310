package px;

/**
 * Checks on the times that the bond quote tables show.
 */
public final class DateUtils2 {
    private DateUtils2() {
    }

    /** Whether the text is a shown time of day (HH:mm:ss), not the "--" of a missing one. */
    public static boolean isValid(CharSequence text) {
        return text != null && text.toString().matches("\\d{2}:\\d{2}:\\d{2}");
    }

    /** The same check under the name the BBQ tables' time cell calls it by. */
    public static boolean isValidText(CharSequence text) {
        return isValid(text);
    }
}
