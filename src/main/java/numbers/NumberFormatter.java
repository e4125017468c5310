package numbers;

/**
 * {@link format.NumberFormatter} under the name the market overview's view model uses.
 */
public class NumberFormatter extends format.NumberFormatter {
    protected NumberFormatter() {
    }
}
