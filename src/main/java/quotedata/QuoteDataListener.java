package quotedata;

import callback.DataListener;
import callback.ErrorInfo;

/**
 * callback.DataListener whose error callback takes a QuoteError: an error handed in as a plain
 * ErrorInfo is passed on as a QuoteError.
 */
public interface QuoteDataListener extends DataListener {
    void onErrorReceived(QuoteError error, int requestId) throws Exception;

    @Override
    default void onErrorReceived(ErrorInfo errorInfo, int serialNum) throws Exception {
        onErrorReceived(errorInfo instanceof QuoteError ? (QuoteError) errorInfo : new QuoteError(errorInfo), serialNum);
    }
}
