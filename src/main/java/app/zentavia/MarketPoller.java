package app.zentavia;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import windinfo.android.bussiness.home.zentaVia.model.MarketInfo;

/**
 * Refreshes one row of the global-markets card that the quote subscription does not feed (the
 * 10-year benchmark yields TB10Y.WI and CDB10Y.WI): while started it calls its callback at once and
 * then every minute on the main thread, and the presenter republishes the row. The benchmark-yield
 * request of the data server is not part of this build, so the row keeps the values it has.
 */
public class MarketPoller {
    static final long INTERVAL_MILLIS = 60_000L;

    private final MarketInfo info;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Function0<Unit> callback;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            Function0<Unit> current = callback;
            if (current == null) {
                return;
            }
            current.invoke();
            handler.postDelayed(this, INTERVAL_MILLIS);
        }
    };

    public MarketPoller(MarketInfo info) {
        this.info = info;
    }

    /** The row this poller refreshes. */
    public MarketInfo getInfo() {
        return info;
    }

    /** Starts (or restarts) polling with callback. */
    public void start(Function0<Unit> callback) {
        handler.removeCallbacks(tick);
        this.callback = callback;
        handler.post(tick);
    }

    /** Stops polling; start begins again. */
    public void stop() {
        callback = null;
        handler.removeCallbacks(tick);
    }
}
