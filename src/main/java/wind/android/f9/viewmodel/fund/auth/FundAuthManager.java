package wind.android.f9.viewmodel.fund.auth;

/**
 * Fund trading authorization of the logged-in account. A page that needs it registers an auth
 * listener (told whether the user must authorize, or which page to open), and a view that shows
 * authorized data registers a callback that hears when the authorization changed. The main
 * screen clears both when its launch ends, so no page from an earlier session is still told.
 */
public class FundAuthManager {
    private static final FundAuthManager INSTANCE = new FundAuthManager();

    private volatile AuthCallback authCallback;
    private volatile AuthListener authListener;
    private volatile boolean authorized;

    private FundAuthManager() {
    }

    public static FundAuthManager getInstance() {
        return INSTANCE;
    }

    public void setAuthCallback(AuthCallback callback) {
        authCallback = callback;
    }

    public void setAuthListener(AuthListener listener) {
        authListener = listener;
    }

    /** The same as setAuthListener (one listener is kept); for the callers that use this name. */
    public void addListener(AuthListener listener) {
        setAuthListener(listener);
    }

    /** Whether the account has completed the fund authorization. */
    public boolean isAuthorized() {
        return authorized;
    }

    /** Records the account's authorization status (from the authorization page); a change is told to the auth callback. */
    public void setAuthorized(boolean authorized) {
        boolean changed = this.authorized != authorized;
        this.authorized = authorized;
        AuthCallback callback = authCallback;
        if (changed && callback != null) {
            callback.onAuthChanged();
        }
    }

    /**
     * Asks for the fund authorization before a page shows fund data: an authorized account is told
     * onSuccess(url), any other the auth listener's onAuthRequired (the page then offers the
     * authorization page). Without a listener nothing is told.
     */
    public void requestAuth(String url) {
        AuthListener listener = authListener;
        if (listener == null) {
            return;
        }
        if (authorized) {
            listener.onSuccess(url);
        } else {
            listener.onAuthRequired();
        }
    }

    /** Hears the outcome of an authorization request; each page overrides what it handles. */
    public interface AuthListener {
        /** The user has not authorized yet and must do so first. */
        default void onAuthRequired() {
        }

        /** The page to open for the authorization or purchase. */
        default void openUrl(String url) {
        }

        default void onSuccess(String url) {
        }

        default void onFailure() {
        }
    }

    /** Told when the account's fund authorization changed, so the view can reload. */
    public interface AuthCallback {
        void onAuthChanged();
    }
}
