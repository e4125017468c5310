package stock.limitup;

/**
 * Hears a subscribed stock's pushed quote: its change, its latest price and its change rate.
 */
public interface QuoteListener {
    void onQuoteChanged(String windCode, double changeRange, double newPrice, double changeRangeRate);
}
