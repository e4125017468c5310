/*
 * Stand-in for the app store of the user's account: which apps a type of user may open comes from
 * the account's app server, which this build does not reach, so no type unlocks any app.
 */
package com.selmetix.base.config.myapp.model;

import java.util.ArrayList;
import java.util.List;

public class MyAppStore {
    private static final MyAppStore INSTANCE = new MyAppStore();

    public static MyAppStore getInstance() {
        return INSTANCE;
    }

    /** The apps of the given type (2: those an uploaded business card unlocks); a new list. */
    public List<AppItem> getAppsByType(int type) {
        return new ArrayList<>();
    }
}
