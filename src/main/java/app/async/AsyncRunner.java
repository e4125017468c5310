package app.async;

/**
 * async.AsyncRunner under the package some screens import it from: create gives a main-thread
 * task whose runDelayed hands the callback an empty message after the delay.
 */
public final class AsyncRunner {
    public interface MessageCallback extends async.AsyncRunner.MessageCallback {
    }

    private AsyncRunner() {
    }

    public static Task create(MessageCallback callback) {
        return new Task(async.AsyncRunner.create(callback));
    }

    public static final class Task {
        private final async.AsyncRunner.Task task;

        Task(async.AsyncRunner.Task task) {
            this.task = task;
        }

        public boolean runDelayed(long delayMillis) {
            return task.start(delayMillis);
        }

        /** The callback gets an empty message of what, on the main thread. */
        public boolean send(int what) {
            return task.send(what);
        }
    }
}
