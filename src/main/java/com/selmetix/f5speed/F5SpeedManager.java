package com.selmetix.f5speed;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hands the real-time quotes of subscribed securities to their listeners. Stand-in side: the quote
 * server is outside this build (see com.selmetix.speed.api.QuoteManager, never connected), so no
 * quote ever arrives and no listener is ever called.
 */
public class F5SpeedManager {
    private static final F5SpeedManager INSTANCE = new F5SpeedManager();

    /** What each callback is subscribed to: its codes and indicator ids. */
    private final Map<QuoteCallback, Subscription> subscriptions = new LinkedHashMap<>();

    private F5SpeedManager() {
    }

    public static F5SpeedManager getInstance() {
        return INSTANCE;
    }

    /**
     * Hears the quotes of a subscription: each call brings the latest snapshot of the securities
     * that changed, by code.
     */
    public interface QuoteCallback {
        void onCallBack(Map<String, IndicatorSnapshot> map);
    }

    /** Subscribes callback to the indicators of codes, replacing what it was subscribed to. */
    public synchronized void subscribe(String[] codes, int[] indicators, QuoteCallback callback) {
        if (callback == null) {
            return;
        }
        subscriptions.put(callback, new Subscription(codes, indicators));
    }

    /**
     * Moves callback from lastCodes to codes, keeping the indicators it was subscribed to. A
     * callback with no subscription yet is left alone.
     */
    public synchronized void updateSubscription(String[] codes, String[] lastCodes, QuoteCallback callback) {
        Subscription old = subscriptions.get(callback);
        if (old != null) {
            subscriptions.put(callback, new Subscription(codes, old.indicators));
        }
    }

    /** Ends callback's subscription. */
    public synchronized void unsubscribe(QuoteCallback callback) {
        subscriptions.remove(callback);
    }

    private static final class Subscription {
        final String[] codes;
        final int[] indicators;

        Subscription(String[] codes, int[] indicators) {
            this.codes = codes == null ? new String[0] : Arrays.copyOf(codes, codes.length);
            this.indicators = indicators == null ? new int[0] : Arrays.copyOf(indicators, indicators.length);
        }
    }

    /** The same as subscribe, under the name some callers use. */
    public void subscribeQuotes(String[] codes, int[] indicators, QuoteCallback callback) {
        subscribe(codes, indicators, callback);
    }

    /**
     * Ends callback's subscription to codes; owner (the subscriber object, may be null) is not
     * needed here. The callback keeps its subscription to the codes it has besides these.
     */
    public synchronized void unsubscribe(Object owner, String[] codes, QuoteCallback callback) {
        Subscription old = subscriptions.get(callback);
        if (old == null || codes == null) {
            return;
        }
        java.util.List<String> rest = new java.util.ArrayList<>(Arrays.asList(old.codes));
        rest.removeAll(Arrays.asList(codes));
        if (rest.isEmpty()) {
            subscriptions.remove(callback);
        } else {
            subscriptions.put(callback, new Subscription(rest.toArray(new String[0]), old.indicators));
        }
    }

    /** The same as unsubscribe, under the name some callers use. */
    public void removeCallback(QuoteCallback callback) {
        unsubscribe(callback);
    }

    /** Same as updateSubscription; for the callers that use this name. */
    public void resubscribe(String[] codes, String[] lastCodes, QuoteCallback callback) {
        updateSubscription(codes, lastCodes, callback);
    }

    /** The same as subscribe, under the name some callers use. */
    public void register(String[] codes, int[] indicators, QuoteCallback callback) {
        subscribe(codes, indicators, callback);
    }

    /** The same as unsubscribe, under the name some callers use. */
    public void unregister(QuoteCallback callback) {
        unsubscribe(callback);
    }
}
