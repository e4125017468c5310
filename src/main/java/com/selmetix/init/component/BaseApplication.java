package com.selmetix.init.component;

import android.app.Activity;
import android.content.ContextWrapper;

import com.blankj.utilcode.util.ActivityUtils;

import appcontext.AppContextHolder;

/**
 * The running application as the modules see it: a Context over the application that
 * AppContextHolder holds, which also knows the activity in front.
 */
public class BaseApplication extends ContextWrapper {
    private static volatile BaseApplication instance;

    /** The application, as AppContextHolder held it when this class was first used. */
    public static android.content.Context applicationContext = AppContextHolder.getApplication();

    private BaseApplication() {
        super(AppContextHolder.getApplication());
    }

    /** Valid once AppContextHolder has the application. */
    public static BaseApplication getInstance() {
        if (instance == null || instance.getBaseContext() != AppContextHolder.getApplication()) {
            synchronized (BaseApplication.class) {
                if (instance == null || instance.getBaseContext() != AppContextHolder.getApplication()) {
                    instance = new BaseApplication();
                }
            }
        }
        return instance;
    }

    /** The activity in front, or null when none is shown. */
    public Activity getCurrentActivity() {
        return ActivityUtils.getTopActivity();
    }
}
