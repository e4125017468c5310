package app.config;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The app's worker threads and its hand-over to the main thread.
 */
public class ThreadUtil {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Runs the task on a worker thread.
     */
    public static void execute(Runnable runnable) {
        WORKERS.execute(runnable);
    }

    /**
     * The same as execute, under the name some callers use.
     */
    public static void runOnBackground(Runnable runnable) {
        execute(runnable);
    }

    /**
     * Runs the task on a worker thread once the delay has passed.
     */
    /** Runs the task on a worker thread after the delay. */
    public static void schedule(Runnable runnable, long delay, TimeUnit unit) {
        runDelayed(runnable, delay, unit);
    }

    public static void runDelayed(Runnable runnable, long delay, TimeUnit unit) {
        SCHEDULER.schedule(() -> WORKERS.execute(runnable), delay, unit);
    }

    /**
     * Runs the task on the main thread after delayMillis milliseconds.
     */
    public static void postDelayedAfter(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /**
     * Runs the task on the main thread.
     */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** The same as post; for the callers that use this name. */
    public static void postToMain(Runnable runnable) {
        post(runnable);
    }

    /**
     * Runs the task on the main thread after delayMillis milliseconds; cancel takes it back.
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /**
     * Runs the task on the main thread: at once when called there, else posted to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /**
     * Same as runOnUiThread; for the callers that use this name.
     */
    public static void runOnMain(Runnable runnable) {
        runOnUiThread(runnable);
    }

    /**
     * Drops the task if post or postDelayed queued it and it has not run yet.
     */
    public static void cancel(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }
}
