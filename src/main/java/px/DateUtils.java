package px;

/**
 * Text checks under the name that these views import.
 */
public final class DateUtils {
    private DateUtils() {
    }

    /** Whether the text is there and not empty. */
    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }
}
