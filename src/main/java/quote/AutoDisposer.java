package quote;

/**
 * The latest live quote of a bond, as a list row shows it: the price (null when the quote has
 * none) and the price's text as the quote gives it.
 */
public class AutoDisposer {
    public Double price;
    public String priceText;
}
