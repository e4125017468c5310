package windinfo.android.bussiness.home.esg;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ESG card's data source: listeners are told of new banner lines (onModelsChanged) and of new
 * histogram params ("row": the x texts, "column": the values) (onParamsChanged).
 *
 * The first commit names no server query or push that feeds this data, so nothing is ever
 * published: listeners are kept and never told, and the card shows its empty view.
 */
public final class SubscriptionManager {
    private static final SubscriptionManager INSTANCE = new SubscriptionManager();

    public interface SubscriptionListener {
        void onParamsChanged(HashMap<String, Object> params);

        void onModelsChanged(List<WindEsgModel> models);
    }

    private final List<SubscriptionListener> listeners = new CopyOnWriteArrayList<>();

    private SubscriptionManager() {
    }

    public static SubscriptionManager getInstance() {
        return INSTANCE;
    }

    public void addListener(SubscriptionListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SubscriptionListener listener) {
        listeners.remove(listener);
    }
}
