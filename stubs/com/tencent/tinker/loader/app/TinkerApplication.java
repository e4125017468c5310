/*
 * Stand-in for Tencent Tinker's com.tencent.tinker.loader.app.TinkerApplication (hot-fix library,
 * served by no registry here). No patch is ever applied: attachBaseContext runs the named loader
 * (if it can be found), then creates the ApplicationLike delegate named in the constructor and hands
 * it every lifecycle call of the Application.
 */
package com.tencent.tinker.loader.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.SystemClock;

import com.tencent.tinker.entry.ApplicationLike;

import java.lang.reflect.Constructor;

public abstract class TinkerApplication extends Application {
    private final int tinkerFlags;
    private final String delegateClassName;
    private final String loaderClassName;
    private final boolean tinkerLoadVerifyFlag;

    private ApplicationLike applicationLike;

    protected TinkerApplication(int tinkerFlags, String delegateClassName, String loaderClassName,
                                boolean tinkerLoadVerifyFlag) {
        this.tinkerFlags = tinkerFlags;
        this.delegateClassName = delegateClassName;
        this.loaderClassName = loaderClassName;
        this.tinkerLoadVerifyFlag = tinkerLoadVerifyFlag;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        long startElapsed = SystemClock.elapsedRealtime();
        long startMillis = System.currentTimeMillis();
        Intent loadResult = tryLoad();
        applicationLike = createDelegate(startElapsed, startMillis, loadResult);
        applicationLike.onBaseContextAttached(base);
    }

    /**
     * Runs the loader's tryLoad(TinkerApplication) when the loader class is present; its Intent is
     * the load result handed to the delegate. Without a loader the result is an empty Intent.
     */
    private Intent tryLoad() {
        try {
            Object loader = Class.forName(loaderClassName, false, getClassLoader()).newInstance();
            Object result = loader.getClass().getMethod("tryLoad", TinkerApplication.class).invoke(loader, this);
            if (result instanceof Intent) {
                return (Intent) result;
            }
        } catch (ReflectiveOperationException ignored) {
            // no loader in this build: nothing is patched
        }
        return new Intent();
    }

    private ApplicationLike createDelegate(long startElapsed, long startMillis, Intent loadResult) {
        try {
            Class<?> delegateClass = Class.forName(delegateClassName, false, getClassLoader());
            Constructor<?> constructor = delegateClass.getConstructor(Application.class, int.class, boolean.class,
                    long.class, long.class, Intent.class);
            return (ApplicationLike) constructor.newInstance(this, tinkerFlags, tinkerLoadVerifyFlag,
                    startElapsed, startMillis, loadResult);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("createDelegate failed: " + delegateClassName, e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationLike.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (applicationLike != null) {
            applicationLike.onTerminate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (applicationLike != null) {
            applicationLike.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (applicationLike != null) {
            applicationLike.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (applicationLike != null) {
            applicationLike.onTrimMemory(level);
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        return applicationLike != null ? applicationLike.getResources(resources) : resources;
    }
}
