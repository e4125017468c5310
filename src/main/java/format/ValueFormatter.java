package format;

/**
 * The name under which the home cards format quote values (e.g. a new stock's subscribed amount);
 * the formatting itself is NumberFormatter's.
 */
public class ValueFormatter extends NumberFormatter {
    protected ValueFormatter() {
    }
}
