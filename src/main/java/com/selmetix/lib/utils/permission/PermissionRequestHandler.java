package com.selmetix.lib.utils.permission;

/**
 * Gives the answer of a system permission request (which the base screens pass on from
 * onRequestPermissionsResult) to the listener of the request that waits for it.
 */
public final class PermissionRequestHandler {
    private static final PermissionRequestHandler INSTANCE = new PermissionRequestHandler();

    /** Hears which of the asked permissions were granted. */
    public interface ResultListener {
        void onResult(String[] permissions, int[] grantResults);
    }

    private ResultListener pending;

    public static PermissionRequestHandler getInstance() {
        return INSTANCE;
    }

    /** listener gets the answer of the request that is asked next. */
    public synchronized void setPending(ResultListener listener) {
        pending = listener;
    }

    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        ResultListener listener;
        synchronized (this) {
            listener = pending;
            pending = null;
        }
        if (listener != null) {
            listener.onResult(permissions, grantResults);
        }
    }
}
