package quote;

import callback.DataListener;
import datacallback.RequestCallback;
import trend.DataRequest;

/**
 * Quote subscriptions of one listener each, under the name the limit-up lists use; they go out
 * through QuoteSubscriber's standing request on the main (sky) connection. The first two values of
 * subscribe are given as 0 and "" for a plain list of codes.
 */
public final class SubscriptionService {
    private SubscriptionService() {
    }

    /** Subscribes listener to codes' fields; returns the serial number of its standing request. */
    public static int subscribe(int type, String blockCode, String[] codes, int[] fieldIds, DataListener listener) {
        return QuoteSubscriber.subscribe(codes, null, fieldIds, listener);
    }

    /** Ends all of listener's subscriptions. */
    public static void unsubscribe(DataListener listener) {
        QuoteSubscriber.setSubscription(null, null, listener);
    }

    /** Drops callback's outstanding data request (DataRequest): its answer is not handed on. */
    public static void unsubscribe(RequestCallback<?> callback) {
        DataRequest.cancel(callback);
    }
}
