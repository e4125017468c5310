package windinfo.android.bussiness.bulletinalert.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import appcontext.AppContextHolder;
import windinfo.android.bussiness.bulletinalert.model.ESubscribe;
import windinfo.android.bussiness.bulletinalert.model.SubsribeAggregate;
import windinfo.android.bussiness.pricealert.PriceAlertSettingActivity;

/**
 * Refreshes the user's price and news alerts after login. Without the alert server it only records when the last refresh ran.
 * It also keeps the user's EDB indicator subscriptions (code to subscription id) as the alert
 * service's replies report them (AlertServiceBussinessImpl), the price alerts set on securities
 * (kept on the device by PriceAlertSettingActivity) and the bulletin subscriptions, whose query is
 * not in the code: those lists stay empty and loading them fails.
 */
public class AlertDataManager {
    private static final AlertDataManager INSTANCE = new AlertDataManager();

    private long lastLoadTime;

    private final Map<String, Integer> edbSubscribes = new LinkedHashMap<>();

    private List<SubsribeAggregate> stockAggregates = new ArrayList<>();
    private final List<ESubscribe> bulletinSubscribes = new ArrayList<>();
    private final List<ESubscribe> extraBulletinSubscribes = new ArrayList<>();
    private final List<ESubscribe> pushBulletinSubscribes = new ArrayList<>();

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

    public synchronized List<SubsribeAggregate> getStockAggregates() {
        return new ArrayList<>(stockAggregates);
    }

    public synchronized List<ESubscribe> getBulletinSubscribes() {
        return new ArrayList<>(bulletinSubscribes);
    }

    public synchronized List<ESubscribe> getExtraBulletinSubscribes() {
        return new ArrayList<>(extraBulletinSubscribes);
    }

    public synchronized List<ESubscribe> getPushBulletinSubscribes() {
        return new ArrayList<>(pushBulletinSubscribes);
    }

    /**
     * Loads the price alerts set on securities, one aggregate a security in code order, and hands
     * them to the callback.
     */
    public void loadStockData(AlertDataCallback callback) {
        SharedPreferences alerts = AppContextHolder.getApplication()
                .getSharedPreferences(PriceAlertSettingActivity.PREFS, Context.MODE_PRIVATE);
        TreeSet<String> codes = new TreeSet<>();
        for (String key : alerts.getAll().keySet()) {
            codes.add(key.substring(0, Math.max(key.lastIndexOf(':'), 0)));
        }
        List<SubsribeAggregate> loaded = new ArrayList<>();
        for (String code : codes) {
            String above = alerts.getString(PriceAlertSettingActivity.aboveKey(code), "");
            String below = alerts.getString(PriceAlertSettingActivity.belowKey(code), "");
            if (!TextUtils.isEmpty(above) || !TextUtils.isEmpty(below)) {
                loaded.add(new SubsribeAggregate(code, above, below));
            }
        }
        synchronized (this) {
            stockAggregates = loaded;
        }
        if (callback != null) {
            callback.onDataInitedSuccess(loaded);
        }
    }

    /** Loads the bulletin subscriptions; no query for them is in the code. */
    public void loadBulletinData(AlertDataCallback callback) {
        if (callback != null) {
            callback.onDataInitedFailed();
        }
    }

    /** Loads the abnormal bulletin subscriptions; no query for them is in the code. */
    public void loadExtraBulletinData(AlertDataCallback callback) {
        loadBulletinData(callback);
    }

    /**
     * Hears whether the alert data loaded: the data on success, nothing on failure.
     */
    public interface AlertDataCallback<T> {
        void onDataInitedSuccess(T data);

        void onDataInitedFailed();
    }
}
