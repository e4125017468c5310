package util;

/**
 * app.config.ThreadUtil's worker threads under the names that some callers use.
 */
public class ThreadUtil {
    public static void runOnWorker(Runnable runnable) {
        app.config.ThreadUtil.execute(runnable);
    }

    public static void runAsync(Runnable runnable) {
        app.config.ThreadUtil.execute(runnable);
    }

    /** Runs the task on the main thread (app.config.ThreadUtil.post). */
    public static void post(Runnable runnable) {
        app.config.ThreadUtil.post(runnable);
    }
}
