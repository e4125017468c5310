package windinfo.android.bussiness.netdisk.service;

/**
 * Requests to the cloud disk server. Stand-in: the server is outside this build, so a check of
 * the target folder always reports state 0 (the folder can't be used) to the state listener; an
 * upload may start only on state 1.
 */
public final class DiskRequest {
    public static final int STATE_FAILED = 0;
    public static final int STATE_READY = 1;

    private static volatile OnStateListener stateListener;

    private DiskRequest() {
    }

    public interface OnStateListener {
        void onState(int state);
    }

    public static void setOnStateListener(OnStateListener listener) {
        stateListener = listener;
    }

    /** Checks that the folder exists on the disk (creating it when create is set). */
    public static void checkFolder(String folderId, boolean create) {
        OnStateListener listener = stateListener;
        if (listener != null) {
            listener.onState(STATE_FAILED);
        }
    }
}
