package subscription;

import callback.DataListener;

/**
 * The quote subscriptions ({@link quote.QuoteSubscriber}) under the name the WFC shell delegates
 * import.
 */
public final class QuoteSubscriber {
    private QuoteSubscriber() {
    }

    public static void updateSubscription(String[] subCodes, String[] unsubCodes, int[] indicators, DataListener listener) {
        quote.QuoteSubscriber.updateSubscription(subCodes, unsubCodes, indicators, listener);
    }
}
