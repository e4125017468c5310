package windinfo.android.bussiness.edb;

import android.text.TextUtils;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.RequestInfo;
import com.selmetix.sky.business.MyAccount;
import com.selmetix.sky.business.responseMod.SkyGetUserDataModel;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import java.util.ArrayList;
import java.util.List;

import app.config.JsonUtils2;
import app.config.ListUtils;
import skydata.SkyResult;
import windinfo.android.bussiness.edb.domain.model.EDBStarModel;

/**
 * The user's starred EDB indicators as one flat list (the form stored before groups existed, under
 * the user-data key GDK_EDB_INDICATOR): requestStars loads it and tells the registered listeners.
 */
public class EDBStarManager {

    /** Told when the star list has been loaded, or that loading failed. */
    public interface StarDataListener {
        void onStarDataChanged();

        void onStarDataFailed();
    }

    /** Told of changes to the browse history of indicators. */
    public interface HistoryListener {
        void onHistoryCleared();

        void onHistoryItemDeleted();

        void onHistoryFailed();
    }

    public static final String STAR_KEY = "GDK_EDB_INDICATOR";

    private static EDBStarManager instance;

    private final List<EDBStarModel> stars = new ArrayList<>();
    private final List<StarDataListener> listeners = new ArrayList<>();

    public static synchronized EDBStarManager getInstance() {
        if (instance == null) {
            instance = new EDBStarManager();
        }
        return instance;
    }

    /** A copy of the stars loaded last; empty before the first load. */
    public synchronized List<EDBStarModel> getStarList() {
        return new ArrayList<>(stars);
    }

    public synchronized void registerListener(StarDataListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregisterListener(StarDataListener listener) {
        listeners.remove(listener);
    }

    /** Loads the stored stars; the listeners hear the result. */
    public int requestStars() {
        try {
            return MyAccount.GetUserDataRequest(STAR_KEY, new RequestInfo("获取EDB收藏"), new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult skyResult) {
                    try {
                        List<EDBStarModel> loaded = new ArrayList<>();
                        if (skyResult != null && skyResult.dataList != null && !ListUtils.isEmpty(skyResult.dataList)
                                && ListUtils.get(skyResult.dataList, 0) instanceof SkyGetUserDataModel) {
                            byte[] raw = ((SkyGetUserDataModel) ListUtils.get(skyResult.dataList, 0)).getA_data();
                            String data = raw == null ? "" : new String(raw, "UTF-8");
                            if (!TextUtils.isEmpty(data)) {
                                List<EDBStarModel> parsed = JsonUtils2.parseArray(data, EDBStarModel.class);
                                if (parsed != null) {
                                    for (EDBStarModel model : parsed) {
                                        if (model != null && !TextUtils.isEmpty(model.Code)) {
                                            loaded.add(model);
                                        }
                                    }
                                }
                            }
                        }
                        synchronized (EDBStarManager.this) {
                            stars.clear();
                            stars.addAll(loaded);
                        }
                        for (StarDataListener listener : copyListeners()) {
                            listener.onStarDataChanged();
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBStarManager", e);
                        notifyFailed();
                    }
                }

                @Override
                public void OnSkyError(int cmdid, int errorCode) {
                    notifyFailed();
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBStarManager", e);
            return 0;
        }
    }

    private void notifyFailed() {
        for (StarDataListener listener : copyListeners()) {
            listener.onStarDataFailed();
        }
    }

    private synchronized List<StarDataListener> copyListeners() {
        return new ArrayList<>(listeners);
    }
}
