package app.handler;

/**
 * The main-thread runner {@link async.AsyncRunner} under the package some views import it from.
 */
public final class AsyncRunner {

    private AsyncRunner() {
    }

    public static async.AsyncRunner.Task create(async.AsyncRunner.MessageCallback callback) {
        return async.AsyncRunner.create(callback);
    }
}
