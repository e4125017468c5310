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

    public static Handler create(async.AsyncRunner.MessageCallback callback) {
        return async.AsyncRunner.create(callback);
    }
}
