package handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The main-thread runner {@link async.AsyncRunner} under the package some screens import it from.
 * of gives each callback its own main-thread Handler, the same one on every call, so messages sent
 * through it can later be removed through it.
 */
public final class AsyncRunner {

    private AsyncRunner() {
    }

    /** Handles a message; the same callback as async.AsyncRunner's. */
    public interface MessageCallback extends async.AsyncRunner.MessageCallback {
    }

    private static final Map<async.AsyncRunner.MessageCallback, CallbackHandler> HANDLERS = new WeakHashMap<>();

    /** A main-thread task whose messages go to callback (async.AsyncRunner.create). */
    public static async.AsyncRunner.Task dispatch(async.AsyncRunner.MessageCallback callback) {
        return async.AsyncRunner.create(callback);
    }

    /** The same as dispatch, under the name some callers use. */
    public static async.AsyncRunner.Task create(async.AsyncRunner.MessageCallback callback) {
        return async.AsyncRunner.create(callback);
    }

    public static synchronized CallbackHandler of(async.AsyncRunner.MessageCallback callback) {
        CallbackHandler handler = HANDLERS.get(callback);
        if (handler == null) {
            handler = new CallbackHandler(callback);
            HANDLERS.put(callback, handler);
        }
        return handler;
    }

    /** Holds its callback weakly, so a pending message does not keep a closed screen alive. */
    public static final class CallbackHandler extends Handler {
        private final WeakReference<async.AsyncRunner.MessageCallback> callback;

        CallbackHandler(async.AsyncRunner.MessageCallback callback) {
            super(Looper.getMainLooper());
            this.callback = new WeakReference<>(callback);
        }

        /** Sends a message with only what set to the callback. */
        public boolean sendMessage(int what) {
            return sendEmptyMessage(what);
        }

        /** Sends the message (what, obj) to the callback. */
        public boolean sendMessage(int what, Object obj) {
            return sendMessage(obtainMessage(what, obj));
        }

        /** Drops the messages of what still waiting. */
        public void cancel(int what) {
            removeMessages(what);
        }

        /** Sends the message to the callback after delayMillis. */
        public boolean sendMessage(Message msg, long delayMillis) {
            return sendMessageDelayed(msg, delayMillis);
        }

        /** Sends a message with only what set to the callback after delayMillis. */
        public boolean sendEmpty(int what, long delayMillis) {
            return sendEmptyMessageDelayed(what, delayMillis);
        }

        /** Runs task now when called on the main thread, else posts it to the main thread. */
        public void runOnMainThread(Runnable task) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                task.run();
            } else {
                post(task);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            async.AsyncRunner.MessageCallback target = callback.get();
            if (target != null) {
                target.handleMessage(msg);
            }
        }
    }
}
