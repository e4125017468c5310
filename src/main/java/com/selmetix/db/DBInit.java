package com.selmetix.db;

import android.content.Context;

/**
 * Opens the app's database: makes the configured helper class and hands it to CommDao, replacing
 * the helper (and closing it) that an earlier init made.
 */
public final class DBInit {
    private DBInit() {
    }

    public static synchronized void init(Context context, DBHelperConfig config) {
        DatabaseHelper helper;
        try {
            helper = config.dbClass.getConstructor(Context.class, DBHelperConfig.class)
                    .newInstance(context.getApplicationContext(), config);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + config.dbClass.getName(), e);
        }
        DatabaseHelper old = CommDao.getInstance().getHelper();
        CommDao.getInstance().setHelper(helper);
        if (old != null) {
            old.close();
        }
    }
}
