package data;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the one request timer of the product pages: startTimeout runs its callback on the main
 * thread once the delay has passed, unless cancelTimeout comes first. A new timer replaces the
 * pending one.
 */
public class FinanceDataHolder {
    private static final FinanceDataHolder INSTANCE = new FinanceDataHolder();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public static FinanceDataHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void startTimeout(final ActionIds callback, final Object json, long delayMillis) {
        cancelTimeout();
        pending = () -> callback.onAction(json, 0);
        handler.postDelayed(pending, delayMillis);
    }

    public synchronized void cancelTimeout() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
