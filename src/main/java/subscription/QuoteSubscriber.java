package subscription;

import callback.DataListener;

/**
 * The quote subscriptions ({@link quote.QuoteSubscriber}) under the name the WFC shell delegates
 * and the money flow industry presenter import.
 */
public final class QuoteSubscriber {
    private QuoteSubscriber() {
    }

    public static void updateSubscription(String[] subCodes, String[] unsubCodes, int[] indicators, DataListener listener) {
        quote.QuoteSubscriber.updateSubscription(subCodes, unsubCodes, indicators, listener);
    }

    /**
     * The quotes of a sector's codes sorted by indicator (QuoteSubscriber.requestSorted): count
     * rows from start, direction 1 descending and 2 ascending; the reply (data type SORTED_QUOTE)
     * carries receiveId, so that one listener tells its requests apart.
     */
    public static void subscribeSector(String sectorName, String[] codes, int count, int start, int indicator,
                                       int direction, final DataListener listener, final int receiveId) {
        quote.QuoteSubscriber.requestSorted(sectorName, codes, count, start, indicator, direction, new DataListener() {
            @Override
            public boolean onMaskDataReceived(int serialNum, Object data, int dataType) throws Exception {
                if (data instanceof com.selmetix.speed.data.RealQuoteData) {
                    ((com.selmetix.speed.data.RealQuoteData) data).receiveId = receiveId;
                }
                return listener.onMaskDataReceived(serialNum, data, dataType);
            }

            @Override
            public void onSubDataRecived(Object data) throws Exception {
                listener.onSubDataRecived(data);
            }

            @Override
            public void onErrorReceived(callback.ErrorInfo errorInfo, int serialNum) throws Exception {
                listener.onErrorReceived(errorInfo, serialNum);
            }
        }, receiveId);
    }
}
