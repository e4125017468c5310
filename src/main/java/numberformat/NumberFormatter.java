package numberformat;

/**
 * {@link format.NumberFormatter} under the name the financial calendar imports.
 */
public class NumberFormatter extends format.NumberFormatter {
    protected NumberFormatter() {
    }
}
