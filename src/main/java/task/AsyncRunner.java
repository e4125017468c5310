package task;

/**
 * The app's main-thread runner under the name some callers import: see async.AsyncRunner.
 */
public final class AsyncRunner {
    private AsyncRunner() {
    }

    /** Handles a message on the main thread; the same callback as async.AsyncRunner's. */
    public interface MessageCallback extends async.AsyncRunner.MessageCallback {
    }

    /** A main-thread runner of the callback; see async.AsyncRunner.create. */
    public static async.AsyncRunner.Task create(async.AsyncRunner.MessageCallback callback) {
        return async.AsyncRunner.create(callback);
    }

    /** The shared runner; owner is not used, every caller shares the one runner. */
    public static async.AsyncRunner getInstance(Object owner) {
        return async.AsyncRunner.getInstance();
    }
}
