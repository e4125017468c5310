package parser;

/**
 * Reads the numbers of the capital flow figures: a quote's value, or a history row's cell (a text
 * or a number); 0 for what is no number.
 */
public final class ValueParser {
    private ValueParser() {
    }

    /** The value as a float; 0 for NaN. */
    public static float toFloat(double value) {
        return Double.isNaN(value) ? 0f : (float) value;
    }

    public static float parseFloat(Object value) {
        return (float) parseDouble(value);
    }

    public static double parseDouble(Object value) {
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            return Double.isNaN(number) ? 0 : number;
        }
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value.toString().trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
