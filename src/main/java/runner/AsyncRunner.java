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

    /** The same as create, under the name the search tip view calls. */
    public static async.AsyncRunner.Task dispatch(async.AsyncRunner.MessageCallback callback) {
        return create(callback);
    }

    /** The same as create, under the name the government issuer page calls (then start(0)). */
    public static async.AsyncRunner.Task execute(async.AsyncRunner.MessageCallback callback) {
        return create(callback);
    }

    /** Sends result codes to the page's handleMessage on the main thread (through pu.AsyncRunner.with). */
    public static ResultSender obtain(com.selmetix.base.BaseFragment page) {
        return new ResultSender(page);
    }

    /** Hands a result code to one page, from whichever thread the result arrives on. */
    public static final class ResultSender {
        private final com.selmetix.base.BaseFragment page;

        ResultSender(com.selmetix.base.BaseFragment page) {
            this.page = page;
        }

        /** The page's handleMessage gets an empty message whose what is the result code. */
        public boolean sendResult(int what) {
            return pu.AsyncRunner.with(page).sendEmptyMessage(what);
        }
    }
}
