package stock;

/**
 * format.NumberFormatter under the name the report unit adapters import.
 */
public class NumberFormatter extends format.NumberFormatter {
    /** The number's text with exactly digits decimals, e.g. fixFormatStr("1.5", 2) gives "1.50"; "--" when it is no number. */
    public static String fixFormatStr(String number, int digits) {
        return format(number, digits);
    }
}
