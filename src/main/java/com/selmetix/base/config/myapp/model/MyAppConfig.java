package com.selmetix.base.config.myapp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The app configuration the menu is built from: the groups of the full app list, the ids of the
 * hot apps and how many of the user's apps stay fixed at the front, which the user-data server
 * gives (this build reaches none, so there are no groups, no hot apps and no fixed apps), and the
 * user's own apps (MyAppModel's).
 */
public class MyAppConfig {
    private static final MyAppConfig INSTANCE = new MyAppConfig();

    private final List<AppGroup> appGroups = new ArrayList<>();
    private final List<String> hotAppIds = new ArrayList<>();
    private int fixedAppCount;

    public static MyAppConfig getInstance() {
        return INSTANCE;
    }

    public List<AppGroup> getAppGroups() {
        return appGroups;
    }

    public List<String> getHotAppIds() {
        return hotAppIds;
    }

    /** A copy of the user's apps, in the user's order. */
    public List<AppItem> getMyApps() {
        return MyAppModel.getInstance().getAppList();
    }

    public int getFixedAppCount() {
        return fixedAppCount;
    }
}
