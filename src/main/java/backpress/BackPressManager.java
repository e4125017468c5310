package backpress;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the pages (by key) whose back key may be intercepted; a page asks interceptBack before
 * it closes. Nothing in this build intercepts a page's back, so interceptBack lets every page
 * close.
 */
public final class BackPressManager {
    private static final BackPressManager INSTANCE = new BackPressManager();

    private final Set<String> registered = new HashSet<>();

    private BackPressManager() {
    }

    public static BackPressManager getInstance() {
        return INSTANCE;
    }

    /** The page of key is open. */
    public synchronized void register(String key) {
        registered.add(key);
    }

    /**
     * Whether the back key of the page of key is taken (the page then stays); false lets it
     * close, and the page is no longer kept.
     */
    public synchronized boolean interceptBack(String key, Activity activity) {
        registered.remove(key);
        return false;
    }
}
