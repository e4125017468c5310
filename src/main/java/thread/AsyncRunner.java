package thread;

/**
 * The main-thread runner {@link async.AsyncRunner}, under the package the WFC shell delegates
 * import it from.
 */
public final class AsyncRunner {
    private AsyncRunner() {
    }

    public static async.AsyncRunner getInstance() {
        return async.AsyncRunner.getInstance();
    }

    /** The same runner, for the callers that name their owner (none is kept). */
    public static async.AsyncRunner with(Object owner) {
        return async.AsyncRunner.getInstance();
    }
}
