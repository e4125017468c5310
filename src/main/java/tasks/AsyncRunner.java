package tasks;

/**
 * The main-thread runner {@link async.AsyncRunner}, under the package some presenters import it from.
 */
public final class AsyncRunner {

    private AsyncRunner() {
    }

    /** A main-thread task that hands each message it gets to callback; see async.AsyncRunner.create. */
    public static async.AsyncRunner.Task create(async.AsyncRunner.MessageCallback callback) {
        return async.AsyncRunner.create(callback);
    }
}
