package windinfo.android.utils;

import android.os.SystemClock;

/**
 * Marks the moment the app's startup ran its module inits. init() runs once; later calls keep the
 * first time.
 */
public class StartupHelper {
    private static final StartupHelper INSTANCE = new StartupHelper();

    private long startTime = -1L;

    public static StartupHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (startTime < 0) {
            startTime = SystemClock.elapsedRealtime();
        }
    }
}
