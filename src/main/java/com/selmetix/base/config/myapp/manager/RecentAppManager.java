package com.selmetix.base.config.myapp.manager;

import com.selmetix.base.config.myapp.model.AppItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps the user opened lately, newest first, as the menu lists them. Nothing in this build
 * records an opened app, so the list stays empty.
 */
public class RecentAppManager {
    private static final RecentAppManager INSTANCE = new RecentAppManager();

    public static RecentAppManager getInstance() {
        return INSTANCE;
    }

    /** The recent apps: a new list, empty here. */
    public List<AppItem> getRecentApps() {
        return new ArrayList<>();
    }
}
