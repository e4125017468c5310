package bbq;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ralrator.RalraTorApi;
import ralrator.ServiceLocator;

/**
 * Whether a bond is on the user's watch list, for the bond toolbars and their add popup
 * (BondF5BBQAddPopupWindow): a load answers once, and the registered callbacks hear each change
 * that the popup makes.
 */
public class BbqDataManager {
    /** Hears whether the bond is on the watch list. */
    public interface Callback {
        void onResult(boolean inWatchlist);
    }

    /** Hears an addition's outcome (isNotExists: the bond was not on the list before). */
    public interface StateListener {
        void onAddWatchlistResult(boolean isSuccess, boolean isNotExists);
    }

    private final RalraTorApi ralraTor = ServiceLocator.get(RalraTorApi.class);
    private final List<Callback> listeners = new CopyOnWriteArrayList<>();

    public void loadData(String windCode, Callback callback) {
        if (callback != null) {
            callback.onResult(isInWatchlist(windCode));
        }
    }

    public void registerListener(Callback callback) {
        if (callback != null) {
            listeners.add(callback);
        }
    }

    public boolean isInWatchlist(String windCode) {
        return ralraTor != null && windCode != null && ralraTor.isInRalraTor(windCode);
    }

    /**
     * Adds the bond to the current group, or removes it from there when it is on the list; the
     * registered callbacks hear the state after the change.
     */
    public void toggle(String windCode) {
        if (ralraTor == null || windCode == null) {
            return;
        }
        List<String> codes = Collections.singletonList(windCode);
        if (isInWatchlist(windCode)) {
            ralraTor.deleteStocksFromGroup(codes, ralraTor.getCurrentSectorId(), null);
        } else {
            ralraTor.addStocksToGroup(codes, ralraTor.getCurrentSectorId(), null);
        }
        boolean inWatchlist = isInWatchlist(windCode);
        for (Callback listener : listeners) {
            listener.onResult(inWatchlist);
        }
    }
}
