package notifier;

import android.os.Handler;
import android.os.Looper;

import com.selmetix.sky.SkyLoginManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import observer.BondStockDistributionViewModel;
import sky.SkyLoginListener;

/**
 * Passes changes of the market (speed) connection's status, which SkyLoginManager reports, on to
 * the registered observers, on the main thread.
 */
public final class SpeedStatusNotifier {
    private static final SpeedStatusNotifier INSTANCE = new SpeedStatusNotifier();

    private final List<BondStockDistributionViewModel> observers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SkyLoginListener statusListener = new SkyLoginListener() {
        @Override
        public void onSpeedStatusChange(int status, String msg) {
            mainHandler.post(() -> {
                for (BondStockDistributionViewModel observer : observers) {
                    observer.onSpeedStatusChange(status, msg);
                }
            });
        }

        @Override
        public void onSkyStatusChange(int status, String msg) {
        }

        @Override
        public void onSkyLoginResp(int rspKey) {
        }
    };

    private SpeedStatusNotifier() {
        SkyLoginManager.getInstance().addStatusListener(statusListener);
    }

    public static SpeedStatusNotifier getInstance() {
        return INSTANCE;
    }

    public boolean isRegistered(BondStockDistributionViewModel observer) {
        return observers.contains(observer);
    }

    public void registerObserver(BondStockDistributionViewModel observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregisterObserver(BondStockDistributionViewModel observer) {
        observers.remove(observer);
    }
}
