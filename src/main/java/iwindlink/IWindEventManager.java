package iwindlink;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the listeners of the iWind link's events. The link's events come from the iWind server,
 * which this build has not, so none reaches them.
 */
public final class IWindEventManager {
    private static final IWindEventManager INSTANCE = new IWindEventManager();

    private final CopyOnWriteArrayList<IWindEventListener> listeners = new CopyOnWriteArrayList<>();

    private IWindEventManager() {
    }

    public static IWindEventManager getInstance() {
        return INSTANCE;
    }

    public void register(IWindEventListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }
}
