package datasource;

import callback.DataListener;
import subscription.QuoteSubscriber;

/** The quote data a chart or page reads: subscriptions of codes' indicators, through the quote subscriber. */
public class DefaultDataSource {
    /** Subscribes subCodes' indicators for listener and drops unsubCodes' (either may be null). */
    public static void subscribe(String[] subCodes, String[] unsubCodes, int[] indicators, DataListener listener) {
        QuoteSubscriber.updateSubscription(subCodes, unsubCodes, indicators, listener);
    }
}
