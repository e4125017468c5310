package windinfo.android.bussiness.home.component.model;

import java.util.ArrayList;
import java.util.List;

import app.config.ConfigStore;
import app.config.JsonUtils2;
import app.config.StringUtils2;
import com.selmetix.base.config.myapp.model.AppItem;
import com.selmetix.log.log1.Logger;
import com.selmetix.messagechannel.processor.MessageChannel;

/**
 * The home page components the user chose, kept on the device; refreshed after login. A load
 * reads the saved list and posts a ComponentRefreshModel so the home page builds it. The
 * user-data server, which would send updates and keep the list across devices, is not reachable
 * from this build: a refresh or update request only records when it ran, and a save stays on the
 * device.
 */
public class MyComponentModule {
    private static final MyComponentModule INSTANCE = new MyComponentModule();
    private static final String KEY_COMPONENTS = "MY_HOME_COMPONENTS";

    private long lastLoadTime;
    /** The saved components; null until a list was saved. */
    private List<AppItem> componentList;
    /** The components the home page shows, the saved ones plus those it adds. */
    private List<AppItem> displayList;

    public static MyComponentModule getInstance() {
        return INSTANCE;
    }

    public synchronized void refresh() {
        lastLoadTime = System.currentTimeMillis();
    }

    /** Asks the user-data server for changes to the list; none can arrive in this build. */
    public synchronized void requestUpdate() {
        lastLoadTime = System.currentTimeMillis();
    }

    /** The user logged out: the lists in memory are dropped, so the next login reads them anew. */
    public synchronized void onLogout() {
        componentList = null;
        displayList = null;
        lastLoadTime = 0;
    }

    /** Reads the saved components and tells the home page. */
    public void load() {
        synchronized (this) {
            String json = ConfigStore.getInstance().getString(KEY_COMPONENTS, null);
            componentList = json == null ? null : JsonUtils2.parseArray(json, AppItem.class);
        }
        MessageChannel.getDefault().post(new ComponentRefreshModel());
    }

    /** A copy of the saved components, or null when none were saved. */
    public synchronized List<AppItem> getComponentList() {
        return componentList == null ? null : new ArrayList<>(componentList);
    }

    public synchronized void setDisplayList(List<AppItem> list) {
        displayList = list;
    }

    /** Whether a saved component has the id. */
    public synchronized boolean contains(String id) {
        if (componentList == null) {
            return false;
        }
        for (AppItem item : componentList) {
            if (item != null && StringUtils2.equals(item.id, id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Saves list as the user's components. With upload, the list is also meant for the user-data
     * server, which this build cannot reach.
     */
    public synchronized void save(List<AppItem> list, boolean upload) {
        componentList = new ArrayList<>(list);
        ConfigStore.getInstance().putString(KEY_COMPONENTS, JsonUtils2.toJson(componentList));
        if (upload) {
            Logger.getInstance().writeLog("MyComponentModule", "no user-data server, components kept on the device");
        }
    }
}
