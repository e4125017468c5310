package app.format;

/**
 * The number formatting of {@link format.NumberFormatter}, under the package some callers import
 * it from.
 */
public final class NumberFormatter extends format.NumberFormatter {
    private NumberFormatter() {
    }
}
