package scheduler;

import android.os.Handler;

/**
 * The main-thread runner {@link async.AsyncRunner}, under the package some callers import it from.
 */
public final class AsyncRunner {

    private AsyncRunner() {
    }

    public static async.AsyncRunner getInstance() {
        return async.AsyncRunner.getInstance();
    }

    public static async.AsyncRunner.Task create(async.AsyncRunner.MessageCallback callback) {
        return async.AsyncRunner.create(callback);
    }

    /** Same as create; start(delay) on the result runs the callback after the delay. */
    public static async.AsyncRunner.Task schedule(async.AsyncRunner.MessageCallback callback) {
        return async.AsyncRunner.create(callback);
    }
}
