package zt;

import callback.DataListener;

/**
 * The quote subscriptions ({@link quote.QuoteSubscriber}) under the name the trade time lookup
 * imports.
 */
public final class QuoteSubscriber {
    private QuoteSubscriber() {
    }

    public static void unsubscribe(String blockCode, String[] codes, int[] indicators, DataListener listener) {
        quote.QuoteSubscriber.unsubscribe(blockCode, codes, indicators, listener);
    }
}
