package toolbar;

import bbq.BbqDataManager;

/** bbq.BbqDataManager under the names the bond toolbar calls it by. */
public class ToolbarPresenter extends BbqDataManager {
    /** Hears whether the bond is on the watch list. */
    public interface StateListener extends BbqDataManager.Callback {
        void onStateChanged(boolean inWatchlist);

        @Override
        default void onResult(boolean inWatchlist) {
            onStateChanged(inWatchlist);
        }
    }

    /** Hears an addition's outcome (fromToolbar: asked by the toolbar's own button). */
    public interface Callback {
        void onAddResult(boolean success, boolean fromToolbar);
    }

    public void observeState(String windCode, StateListener listener) {
        loadData(windCode, listener);
    }

    public void observeChanges(StateListener listener) {
        registerListener(listener);
    }
}
