package speedrefresh;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The global refresh of the quote screens: refresh tells every registered listener to load its
 * quotes again (the quote connection came back, or the user tapped refresh).
 */
public final class SpeedRefreshManager {
    /** Told to load its quotes again. */
    public interface RefreshListener {
        void onRefresh();
    }

    private static final SpeedRefreshManager INSTANCE = new SpeedRefreshManager();

    private final CopyOnWriteArrayList<RefreshListener> listeners = new CopyOnWriteArrayList<>();

    private SpeedRefreshManager() {
    }

    public static SpeedRefreshManager getInstance() {
        return INSTANCE;
    }

    public void addListener(RefreshListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void removeListener(RefreshListener listener) {
        listeners.remove(listener);
    }

    public void refresh() {
        for (RefreshListener listener : listeners) {
            listener.onRefresh();
        }
    }
}
