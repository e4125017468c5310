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
    /** Listeners subscribed to codes' indicator pushes, by listener. */
    private static final Map<DataListener, java.util.Set<String>> codeSubscriptions = new HashMap<>();

    /**
     * Adds listener's subscription to subCodes' indicators and drops the one to unsubCodes'; a
     * null array changes nothing on its side. No push arrives without a quote server.
     */
    public static void updateSubscription(String[] subCodes, String[] unsubCodes, int[] indicators, DataListener listener) {
        updateSubscription(subCodes, indicators, unsubCodes, indicators, listener);
    }

    /** As above, with the indicators of the codes to add and of the codes to drop apart. */
    public static void updateSubscription(String[] subCodes, int[] subIndicators, String[] unsubCodes, int[] unsubIndicators, DataListener listener) {
        synchronized (listeners) {
            java.util.Set<String> codes = codeSubscriptions.get(listener);
            if (codes == null) {
                codes = new java.util.HashSet<>();
            }
            if (unsubCodes != null) {
                codes.removeAll(java.util.Arrays.asList(unsubCodes));
            }
            if (subCodes != null) {
                codes.addAll(java.util.Arrays.asList(subCodes));
            }
            if (codes.isEmpty()) {
                codeSubscriptions.remove(listener);
            } else {
                codeSubscriptions.put(listener, codes);
            }
        }
    }

    /** updateSubscription under the name some callers use. */
    public static void update(String[] subCodes, String[] unsubCodes, int[] indicators, DataListener listener) {
        updateSubscription(subCodes, unsubCodes, indicators, listener);
    }

    /** updateSubscription under the name the new-stock card uses. */
    public static void changeSubscription(String[] subCodes, String[] unsubCodes, int[] indicators, DataListener listener) {
        updateSubscription(subCodes, unsubCodes, indicators, listener);
    }
}
