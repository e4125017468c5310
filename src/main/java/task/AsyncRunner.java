package task;

/**
 * The app's main-thread runner under the name some callers import: see async.AsyncRunner.
 */
public final class AsyncRunner {
    private AsyncRunner() {
    }

    /** The shared runner; owner is not used, every caller shares the one runner. */
    public static async.AsyncRunner getInstance(Object owner) {
        return async.AsyncRunner.getInstance();
    }
}
