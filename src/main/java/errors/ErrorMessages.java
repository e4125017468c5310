package errors;

import app.config.ResourceUtils2;

import windinfo.android.brimelin.R;

/** The error texts a page shows. */
public final class ErrorMessages {
    /** The network is down (network_error). */
    public static final String NETWORK_ERROR = ResourceUtils2.getString(R.string.network_error);

    /** No network connection (network_connection_failed). */
    public static final String noNetwork = ResourceUtils2.getString(R.string.network_connection_failed);

    /** The same as noNetwork, under the name the stock toolbar reads. */
    public static final String NO_NETWORK = noNetwork;

    /** A request that failed (request_fail). */
    public static final String REQUEST_FAILED = ResourceUtils2.getString(R.string.request_fail);

    private ErrorMessages() {
    }
}
