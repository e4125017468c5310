package async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Executor;

/**
 * Runs work on the main thread: create gives a Handler whose messages the callback handles there,
 * whichever thread sends them.
 */
public final class AsyncRunner {
    public interface MessageCallback {
        void handleMessage(Message message);
    }

    private AsyncRunner() {
    }

    private static volatile AsyncRunner instance;

    private Handler mainHandler;

    /**
     * The shared runner whose post, postDelayed and remove work on the main thread's queue.
     */
    public static AsyncRunner getInstance() {
        if (instance == null) {
            synchronized (AsyncRunner.class) {
                if (instance == null) {
                    AsyncRunner runner = new AsyncRunner();
                    runner.mainHandler = new Handler(Looper.getMainLooper());
                    instance = runner;
                }
            }
        }
        return instance;
    }

    /** Sends messages to the screen's handleMessage, on the main thread. */
    public static ScreenPoster getInstance(com.selmetix.base.BaseActivity activity) {
        return new ScreenPoster(activity);
    }

    /** Posts messages (what, obj) to one screen's handleMessage. */
    public static final class ScreenPoster {
        private final com.selmetix.base.BaseActivity activity;

        ScreenPoster(com.selmetix.base.BaseActivity activity) {
            this.activity = activity;
        }

        public boolean post(int what, Object obj) {
            Message message = Message.obtain();
            message.what = what;
            message.obj = obj;
            return activity.sendMessage(message);
        }
    }

    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** The same as post; for the callers that use this name. */
    public void execute(Runnable runnable) {
        post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /** Drops the runnable's pending runs. */
    public void remove(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    /** The same as remove; for the callers that use this name. */
    public void removeCallbacks(Runnable runnable) {
        remove(runnable);
    }

    public static Task create(final MessageCallback callback) {
        return new Task(callback);
    }

    /** Same as create, under the name the list adapters use for their message handler. */
    public static Task register(final MessageCallback callback) {
        return create(callback);
    }

    /** Same as create, under the name the F9 finance services use to report a result code. */
    public static Task dispatcherOf(final MessageCallback callback) {
        return create(callback);
    }

    /** Same as create, under the name the fund information card uses for its request results. */
    public static Task of(final MessageCallback callback) {
        return create(callback);
    }

    /** Same as create, under the name the home report card uses to post its list updates. */
    public static Task getDispatcher(final MessageCallback callback) {
        return create(callback);
    }

    /**
     * A main-thread Handler whose messages go to one callback; start(delay) sends it an empty
     * message (what 0) after the delay.
     */
    public static final class Task extends Handler {
        private final MessageCallback callback;

        Task(MessageCallback callback) {
            super(Looper.getMainLooper());
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            if (callback != null) {
                callback.handleMessage(msg);
            }
        }

        /** Runs the callback on the main thread after delayMillis (0: as soon as possible). */
        public boolean start(long delayMillis) {
            return sendEmptyMessageDelayed(0, delayMillis);
        }

        /** Same as start: runs the callback on the main thread after delayMillis. */
        public boolean post(long delayMillis) {
            return start(delayMillis);
        }

        /** Same as send: the callback gets an empty message of what. */
        public boolean sendMessage(int what) {
            return sendEmptyMessage(what);
        }

        /** The callback gets a message of what carrying obj. */
        public boolean sendMessage(int what, Object obj) {
            return sendMessage(obtainMessage(what, obj));
        }

        /** The callback gets an empty message of what after delayMillis. */
        public boolean sendMessageDelayed(int what, long delayMillis) {
            return sendEmptyMessageDelayed(what, delayMillis);
        }

        /** The same as sendMessageDelayed: the callback gets an empty message of what after delayMillis. */
        public boolean startDelayed(int what, long delayMillis) {
            return sendEmptyMessageDelayed(what, delayMillis);
        }

        /** The same as sendMessageDelayed: the callback gets an empty message of what after delayMillis. */
        public boolean sendDelayed(int what, long delayMillis) {
            return sendEmptyMessageDelayed(what, delayMillis);
        }

        /** Runs the callback on the main thread with an empty message of what. */
        public boolean send(int what) {
            return sendEmptyMessage(what);
        }

        /** The same as send: the callback gets an empty message of what. */
        public boolean dispatch(int what) {
            return sendEmptyMessage(what);
        }

        /** The callback gets an empty message whose what is the error code. */
        public boolean dispatchError(int errorCode) {
            return sendEmptyMessage(errorCode);
        }
    }

    /** Runs tasks on looper's thread (the main thread when looper is null). */
    public static Executor dispatcher(Looper looper) {
        Handler handler = new Handler(looper == null ? Looper.getMainLooper() : looper);
        return handler::post;
    }

    /** Same as post; for the callers that use this name. */
    public void runOnMain(Runnable runnable) {
        post(runnable);
    }
}
