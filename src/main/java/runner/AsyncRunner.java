package runner;

/**
 * The main-thread runner {@link async.AsyncRunner}, under the package some views import it from.
 */
public final class AsyncRunner {
    private AsyncRunner() {
    }

    /** A main-thread Handler that hands each message to callback (see async.AsyncRunner.create). */
    public static async.AsyncRunner.Task create(async.AsyncRunner.MessageCallback callback) {
        return async.AsyncRunner.create(callback);
    }
}
