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

    private AsyncRunner() {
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
}
