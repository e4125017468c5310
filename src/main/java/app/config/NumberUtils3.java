package app.config;

/**
 * Number parsing of {@link NumberUtils2}, under the name some callers use.
 */
public final class NumberUtils3 {
    private NumberUtils3() {
    }

    /** The int value of text, 0 when it is empty or not a whole number. */
    public static int toInt(String text) {
        return NumberUtils2.parseInt(text);
    }
}
