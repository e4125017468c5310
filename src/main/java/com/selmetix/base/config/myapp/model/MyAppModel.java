package com.selmetix.base.config.myapp.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.config.ResourceUtils2;
import sharedres.PermissionStrings;

/**
 * The apps the user put on the home page, in the user's order, and the "more" entry that opens
 * the full app list. The list is filled from the user-data server, which this build has no
 * connection to, so it stays empty.
 */
public class MyAppModel {
    private static final MyAppModel INSTANCE = new MyAppModel();

    private final List<AppItem> apps = new ArrayList<>();
    /** The app the user picked to show after the others; null when none. */
    private AppItem selectedApp;

    public static MyAppModel getInstance() {
        return INSTANCE;
    }

    /** Puts the apps in the user's order. */
    public synchronized void sortApps() {
        Collections.sort(apps, new Comparator<AppItem>() {
            @Override
            public int compare(AppItem a, AppItem b) {
                return Integer.compare(a.index, b.index);
            }
        });
    }

    public synchronized AppItem getSelectedApp() {
        return selectedApp;
    }

    /** A copy of the user's apps, which the caller may change. */
    public synchronized List<AppItem> getAppList() {
        return new ArrayList<>(apps);
    }

    /** Puts app after the user's other apps (once: an app of the same function id is not added again). */
    public synchronized void addApp(AppItem app) {
        for (AppItem item : apps) {
            if (item.getFunctionId() != null && item.getFunctionId().equals(app.getFunctionId())) {
                return;
            }
        }
        app.index = apps.isEmpty() ? 0 : apps.get(apps.size() - 1).index + 1;
        apps.add(app);
    }

    /** Takes the app of the function id off the user's apps. */
    public synchronized void removeApp(String functionId) {
        for (int i = apps.size() - 1; i >= 0; i--) {
            if (functionId != null && functionId.equals(apps.get(i).getFunctionId())) {
                apps.remove(i);
            }
        }
    }

    /** The "more" entry, named by the string PermissionStrings.more. */
    public AppItem getMoreApp() {
        AppItem more = new AppItem();
        more.setId("more");
        more.setName(ResourceUtils2.getString(PermissionStrings.more));
        return more;
    }
}
