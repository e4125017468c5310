package quote;

import java.util.Map;

/** The quote subscriptions of a page's header (SpeedHeaderManager.topSub): what their listeners hear. */
public final class QuoteSubscription {
    private QuoteSubscription() {
    }

    /**
     * Hears a subscribed security's quotes: the item pushed (item), the kind of indicators
     * (indicatorsType), their values as text by indicator id (formatted, null when not formatted),
     * the security's quote with the push merged in (current) and the reply's data type.
     */
    public interface IndicatorListener<T> {
        void onIndicatorChanged(T item, String indicatorsType, Map<Integer, String> formatted, T current, int dataType);

        /** The special (top) data of the header, such as a fund's net value. */
        void setTopSpecialData(T item, String indicatorsType, int dataType);
    }
}
