package quote;

import java.util.HashMap;
import java.util.Map;

import callback.DataListener;

/**
 * Subscriptions to the quote (speed) server. Stand-in: this build has no quote server, so a
 * subscription is only kept under its request id and no reply arrives.
 */
public class QuoteSubscriber {
    private static final Map<Integer, DataListener> listeners = new HashMap<>();

    /**
     * Subscribes to the codes of a block (a sector code); start and count pick the rows.
     */
    public static void subscribe(String blockCode, int start, int count, DataListener listener, int requestId) {
        synchronized (listeners) {
            listeners.put(requestId, listener);
        }
    }

    /**
     * Ends listener's subscriptions (to the codes' indicators, or to blockCode's rows); its pending
     * requests get no reply.
     */
    public static void unsubscribe(String blockCode, String[] codes, int[] indicators, DataListener listener) {
        synchronized (listeners) {
            listeners.values().removeIf(l -> l == listener);
        }
    }
}
