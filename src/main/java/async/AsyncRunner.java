package async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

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

    public static Handler create(final MessageCallback callback) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (callback != null) {
                    callback.handleMessage(msg);
                }
            }
        };
    }
}
