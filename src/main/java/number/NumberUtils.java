package number;

/**
 * Turns loosely typed values (JSON numbers or their text) into numbers.
 */
public final class NumberUtils {
    private NumberUtils() {
    }

    /**
     * The value as a double: a Number as is, anything else by its text; 0 when it is null or its
     * text is not a number.
     */
    public static double toDouble(Object value) {
        if (value == null) {
            return 0d;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }
}
