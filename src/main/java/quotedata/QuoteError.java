package quotedata;

import callback.ErrorInfo;

/**
 * callback.ErrorInfo (an error the quote service reported for a request) under the package the
 * home cards' quote listeners name it from.
 */
public class QuoteError extends ErrorInfo {
    public QuoteError() {
    }

    /** The same error as info (code and message). */
    public QuoteError(ErrorInfo info) {
        if (info != null) {
            errorCode = info.errorCode;
            errorMessage = info.errorMessage;
        }
    }
}
