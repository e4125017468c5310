package onekey;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for the mobile operator's one-key login SDK (a sign-in service of another vendor, not
 * served by any registry; the first commit does not name it): it would read the phone's number
 * from the operator's network and hand back a login token. There is no operator network here, so
 * each token request fails with NO_NETWORK and no authorization page opens.
 */
public final class OneKeyLoginSdk {
    /** The failure code: no operator network to take the number from. */
    public static final int NO_NETWORK = 1001;

    public interface TokenListener {
        /** The token ("token") and the operator's extra data. */
        void onToken(Map<String, String> result);

        void onFailure(int code, String message);
    }

    private OneKeyLoginSdk() {
    }

    public static void getToken(Activity activity, String appId, String appKey, TokenListener listener) {
        listener.onFailure(NO_NETWORK, "no operator network");
    }

    /** Closes the SDK's authorization page; none is open here. */
    public static void closeAuthPage() {
    }
}
