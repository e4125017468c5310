package quotesort;

import callback.DataListener;

/**
 * The sorted quote request in the form the stock screener calls it
 * ({@link quote.QuoteSubscriber#requestSorted}): the rows of codes ordered by one indicator.
 */
public final class SortedQuoteSubscriber {
    private SortedQuoteSubscriber() {
    }

    /**
     * Asks for count rows of codes from the 1-based position start, ordered by indicator's value
     * (sortType 1 descending, 2 ascending, as a sort header's status); the rows reach listener's
     * onMaskDataReceived as a RealQuoteData.
     */
    public static int subscribeSorted(String name, String[] codes, int count, int start, int indicator,
                                      int sortType, DataListener listener, int requestId) {
        return quote.QuoteSubscriber.requestSorted(name, codes, count, Math.max(start - 1, 0), indicator,
                sortType, listener, requestId);
    }
}
