package quotesub;

import callback.DataListener;

/**
 * The quote subscriptions ({@link quote.QuoteSubscriber}) in the form the plan screens call: a
 * screen subscribes the codes of the rows it shows and drops them when it leaves.
 */
public final class QuoteSubscriber {
    private QuoteSubscriber() {
    }

    /**
     * Subscribes listener to codes' indicators; with replace (every call of the first commit) the
     * codes it had before are dropped, else they are kept beside the new ones. Null codes with
     * replace end its subscription.
     */
    public static void subscribe(String[] codes, boolean replace, int[] indicators, DataListener listener) {
        if (replace) {
            quote.QuoteSubscriber.setSubscription(codes, indicators, listener);
        } else {
            quote.QuoteSubscriber.updateSubscription(codes, null, indicators, listener);
        }
    }

    /**
     * Ends listener's subscription to every code (the flag, true in every call of the first
     * commit, keeps the callers' form).
     */
    public static void unsubscribe(boolean all, int[] indicators, DataListener listener) {
        quote.QuoteSubscriber.setSubscription(null, indicators, listener);
    }
}
