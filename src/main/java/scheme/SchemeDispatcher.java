package scheme;

import android.net.Uri;

/**
 * Holds the jump URI that an outside app opened the app with, until the start screens hand it on.
 * Only the latest URI is kept.
 */
public class SchemeDispatcher {
    private static volatile SchemeDispatcher instance;

    private Uri pendingUri;

    public static SchemeDispatcher getInstance() {
        if (instance == null) {
            synchronized (SchemeDispatcher.class) {
                if (instance == null) {
                    instance = new SchemeDispatcher();
                }
            }
        }
        return instance;
    }

    public synchronized void handleUri(Uri uri) {
        pendingUri = uri;
    }

    /**
     * The held URI, which is then no longer held; null when there is none.
     */
    public synchronized Uri takeUri() {
        Uri uri = pendingUri;
        pendingUri = null;
        return uri;
    }
}
