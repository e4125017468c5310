package pu;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selmetix.base.BaseFragment;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One main-thread Handler per page: messages sent through with(page) reach page.handleMessage,
 * and runnables posted through it run on the main thread, so the page can cancel them again
 * (removeCallbacks) through the same handler.
 */
public final class AsyncRunner {
    private static final Map<BaseFragment, Handler> HANDLERS = new WeakHashMap<>();

    /** Handles a message sent through withCallback's handler; the same callback as async.AsyncRunner's. */
    public interface MessageCallback extends async.AsyncRunner.MessageCallback {
    }

    private static final Map<async.AsyncRunner.MessageCallback, Handler> CALLBACK_HANDLERS = new WeakHashMap<>();
    private static volatile AsyncRunner instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AsyncRunner() {
    }

    /** The shared runner: post runs on the main thread, removeMessages reaches every withCallback handler. */
    public static AsyncRunner getInstance() {
        if (instance == null) {
            synchronized (AsyncRunner.class) {
                if (instance == null) {
                    instance = new AsyncRunner();
                }
            }
        }
        return instance;
    }

    /**
     * A main-thread Handler whose messages go to the callback, the same one on every call for that
     * callback, so a message sent through it can be removed again (also by getInstance().removeMessages).
     */
    public static Handler withCallback(async.AsyncRunner.MessageCallback callback) {
        synchronized (CALLBACK_HANDLERS) {
            Handler handler = CALLBACK_HANDLERS.get(callback);
            if (handler == null) {
                handler = new CallbackHandler(callback);
                CALLBACK_HANDLERS.put(callback, handler);
            }
            return handler;
        }
    }

    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** Drops the pending messages of what, on the shared handler and on every withCallback handler. */
    public void removeMessages(int what) {
        mainHandler.removeMessages(what);
        synchronized (CALLBACK_HANDLERS) {
            for (Handler handler : CALLBACK_HANDLERS.values()) {
                handler.removeMessages(what);
            }
        }
    }

    private static final class CallbackHandler extends Handler {
        private final WeakReference<async.AsyncRunner.MessageCallback> callback;

        CallbackHandler(async.AsyncRunner.MessageCallback callback) {
            super(Looper.getMainLooper());
            this.callback = new WeakReference<>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            async.AsyncRunner.MessageCallback target = callback.get();
            if (target != null) {
                target.handleMessage(msg);
            }
        }
    }

    public static synchronized Handler with(BaseFragment page) {
        Handler handler = HANDLERS.get(page);
        if (handler == null) {
            handler = new PageHandler(page);
            HANDLERS.put(page, handler);
        }
        return handler;
    }

    private static final class PageHandler extends Handler {
        private final WeakReference<BaseFragment> page;

        PageHandler(BaseFragment page) {
            super(Looper.getMainLooper());
            this.page = new WeakReference<>(page);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseFragment target = page.get();
            if (target != null) {
                target.handleMessage(msg);
            }
        }
    }

    /**
     * A main-thread task whose messages go to callback; unlike withCallback it holds the callback
     * itself, so a lambda made for one call still runs when its message arrives.
     */
    public static Task create(async.AsyncRunner.MessageCallback callback) {
        return new Task(callback);
    }

    public static final class Task {
        private final Handler handler;

        private Task(final async.AsyncRunner.MessageCallback callback) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    callback.handleMessage(msg);
                }
            };
        }

        /** Sends a message with what to the callback, on the main thread. */
        public void send(int what) {
            handler.sendEmptyMessage(what);
        }

        /** Runs the callback on the main thread after delayMillis, with an empty message. */
        public boolean start(long delayMillis) {
            return handler.sendEmptyMessageDelayed(0, delayMillis);
        }
    }
}
