package price;

import android.widget.TextView;

import numberformat.NumberFormatter;

/** A quote's price and change in a text view, under the name the stock toolbar's index trend panel calls; NumberFormatter writes them. */
public final class PriceTextHelper {
    private PriceTextHelper() {
    }

    /** The price with digits decimals (a percentage when percent, "+" on a rise when signed, trailing zeros kept when fixedDigits). */
    public static void setPriceText(TextView tv, String value, boolean percent, boolean signed, boolean fixedDigits, int digits) {
        NumberFormatter.setPriceText(tv, value, percent, signed, fixedDigits, digits);
    }

    /** The change with digits decimals, in its colour when colored; returns that colour (rise, fall, no change). */
    public static int getChangeColor(TextView tv, String value, boolean percent, boolean colored, int digits) {
        return NumberFormatter.setChangeText(tv, value, percent, false, digits, false, colored);
    }
}
