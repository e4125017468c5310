package windinfo.android.bussiness.bulletinalert.tool;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Refreshes the user's price and news alerts after login. Without the alert server it only records when the last refresh ran.
 * It also keeps the user's EDB indicator subscriptions (code to subscription id) as the alert
 * service's replies report them (AlertServiceBussinessImpl).
 */
public class AlertDataManager {
    private static final AlertDataManager INSTANCE = new AlertDataManager();

    private long lastLoadTime;

    private final Map<String, Integer> edbSubscribes = new LinkedHashMap<>();

    public static AlertDataManager getInstance() {
        return INSTANCE;
    }

    public synchronized void refresh() {
        lastLoadTime = System.currentTimeMillis();
    }

    /**
     * Refreshes, then tells the callback (if any) that the data is ready.
     */
    public void refresh(AlertDataCallback<Object> callback) {
        init(callback);
    }

    /**
     * Loads the alert data; the callback hears the subscriptions once they are loaded.
     */
    public void init(AlertDataCallback<Object> callback) {
        refresh();
        if (callback != null) {
            callback.onDataInitedSuccess(getEdbSubscribes());
        }
    }

    /** Runs the action once the alert data is loaded (on the caller's thread). */
    public void execute(Runnable action) {
        init(new AlertDataCallback<Object>() {
            @Override
            public void onDataInitedSuccess(Object data) {
                if (action != null) {
                    action.run();
                }
            }

            @Override
            public void onDataInitedFailed() {
            }
        });
    }

    /** The EDB subscriptions, code to subscription id. */
    public synchronized Map<String, Integer> getEdbSubscribes() {
        return new LinkedHashMap<>(edbSubscribes);
    }

    public synchronized void putSubscribe(String code, int subscribeId) {
        if (code != null) {
            edbSubscribes.put(code, subscribeId);
        }
    }

    public synchronized void removeSubscribe(int subscribeId) {
        edbSubscribes.values().remove(subscribeId);
    }

    public synchronized boolean isSubscribed(String code) {
        return code != null && edbSubscribes.containsKey(code);
    }

    /** Same as isSubscribed: whether an alert is set on code; for the callers that use this name. */
    public boolean hasAlert(String code) {
        return isSubscribed(code);
    }

    /** Same as isSubscribed; for the callers that use this name. */
    public boolean contains(String code) {
        return isSubscribed(code);
    }

    /** The id of the subscription to code; -1 when there is none. */
    public synchronized int getSubscribeId(String code) {
        Integer id = code == null ? null : edbSubscribes.get(code);
        return id == null ? -1 : id;
    }

    /** Same as getSubscribeId; for the callers that use this name. */
    public int getIndexOf(String code) {
        return getSubscribeId(code);
    }

    /**
     * Hears whether the alert data loaded: the data on success, nothing on failure.
     */
    public interface AlertDataCallback<T> {
        void onDataInitedSuccess(T data);

        void onDataInitedFailed();
    }
}
