package dispatch;

/**
 * The main-thread runner {@link async.AsyncRunner}, under the package the industry chain lists
 * import it from.
 */
public final class AsyncRunner {
    private AsyncRunner() {
    }

    /** The shared runner, whose post runs a task on the main thread; owner is not used. */
    public static async.AsyncRunner dispatcher(Object owner) {
        return async.AsyncRunner.getInstance();
    }
}
