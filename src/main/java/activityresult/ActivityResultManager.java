package activityresult;

import android.content.Intent;
import android.util.SparseArray;

import launcher.ActivityResultHandler;

/**
 * Hands a screen's result to the handler registered for its request code, before the screen's
 * own onActivityResult sees it. A handler hears one result and is then dropped.
 */
public final class ActivityResultManager {
    private static final ActivityResultManager INSTANCE = new ActivityResultManager();

    private final SparseArray<ActivityResultHandler> handlers = new SparseArray<>();

    private ActivityResultManager() {
    }

    public static ActivityResultManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(int requestCode, ActivityResultHandler handler) {
        handlers.put(requestCode, handler);
    }

    /** Whether a registered handler took the result. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultHandler handler;
        synchronized (this) {
            handler = handlers.get(requestCode);
            handlers.remove(requestCode);
        }
        if (handler == null) {
            return false;
        }
        handler.handleResult(resultCode, data);
        return true;
    }
}
