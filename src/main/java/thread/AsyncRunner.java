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
}
