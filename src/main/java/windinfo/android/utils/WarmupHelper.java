package windinfo.android.utils;

/**
 * Marks that the start's warm-up ran; init() runs once.
 */
public class WarmupHelper {
    private static final WarmupHelper INSTANCE = new WarmupHelper();

    private boolean initialized;

    public static WarmupHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        initialized = true;
    }
}
