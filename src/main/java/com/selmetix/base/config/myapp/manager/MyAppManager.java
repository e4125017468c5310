package com.selmetix.base.config.myapp.manager;

import com.selmetix.base.config.apppermission.config.AliceConfigModel;
import com.selmetix.base.config.myapp.model.AppItem;
import com.selmetix.base.config.myapp.model.MyAppModel;

import java.util.List;

/**
 * The user's "my apps" list on the home page. Without the user-data server a sync or refresh only
 * records when it last ran.
 */
public class MyAppManager {
    private static final MyAppManager INSTANCE = new MyAppManager();

    private long lastSyncTime;
    /** The Alice chat's pages as the user-data server configures them; none without it. */
    private volatile AliceConfigModel aliceConfig;

    public static MyAppManager getInstance() {
        return INSTANCE;
    }

    /** Sets up the user's apps on the home page: a first sync. */
    public static void initialize() {
        INSTANCE.sync();
    }

    public static void refresh() {
        INSTANCE.sync();
    }

    /** The Alice chat's configured pages; null while the user-data server has given none. */
    public AliceConfigModel getAliceConfig() {
        return aliceConfig;
    }

    public synchronized void sync() {
        lastSyncTime = System.currentTimeMillis();
    }

    /** A copy of the apps the user put on the home page (MyAppModel), in the user's order. */
    public List<AppItem> getAppList() {
        return MyAppModel.getInstance().getAppList();
    }

    /** The user's app that opens the function id; null when the user has none. */
    public AppItem findApp(String functionId) {
        for (AppItem app : getAppList()) {
            if (functionId != null && functionId.equals(app.getFunctionId())) {
                return app;
            }
        }
        return null;
    }
}
