package messaging;

/**
 * The main-thread runner {@link async.AsyncRunner}, under the package some views import it from.
 */
public final class AsyncRunner {

    private AsyncRunner() {
    }

    /** Handles a message; the same callback as async.AsyncRunner's. */
    public interface MessageCallback extends async.AsyncRunner.MessageCallback {
    }
}
