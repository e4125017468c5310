package windinfo.android.bussiness.bulletinalert.tool;

import java.util.LinkedHashMap;
import java.util.Map;

import com.selmetix.base.cache.ToolBarCache;

/**
 * The user's news and bulletin alert subscriptions. The query that lists them from the alert
 * service is not in the code, so a request answers that the data could not be loaded, and the
 * news catalogs of interest stay empty.
 */
public class AlertSubscribeManager {
    private static final AlertSubscribeManager INSTANCE = new AlertSubscribeManager();

    private final Map<String, String> interestCatalogs = new LinkedHashMap<>();

    public static AlertSubscribeManager getInstance() {
        return INSTANCE;
    }

    /** The news catalogs the user can follow, by name. */
    public Map<String, String> getInterestCatalogs() {
        return interestCatalogs;
    }

    /** This client's number in the subscriptions' push protocol: the device's id. */
    public String getOutTradeNo() {
        String deviceId = ToolBarCache.getInstance().getDeviceId();
        return deviceId == null ? "" : deviceId;
    }

    /** Asks for the subscriptions (a SubscribeSkyResponse on success). */
    public void requestData(AlertDataManager.AlertDataCallback callback) {
        if (callback != null) {
            callback.onDataInitedFailed();
        }
    }
}
