/*
 * Application entry point that hands real startup to a delegate through the Tinker loader and
 * installs itself as the process-wide uncaught exception handler. Every startActivity call goes
 * first to an optional static dispatcher found by reflection and falls back to the framework when
 * that dispatcher does not handle it.
 */
package windinfo.android;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.selmetix.util.AppLanguageUtils;

import java.lang.reflect.InvocationTargetException;

import v6.NewsFeatureHelper;

public class SimpleApplication extends TinkerApplication implements Thread.UncaughtExceptionHandler{

    static final String tinkerLoaderClassName = "com.tencent.tinker.loader.TinkerLoader";

    private final static String TAG = "SimpleApplication";

    private Thread.UncaughtExceptionHandler previousHandler;

    /**
     * Passes fixed Tinker settings: the flags, the delegate application class, the loader class
     * name and load verification off.
     */
    public SimpleApplication() {
        super(15, "windinfo.android.AppContext", tinkerLoaderClassName, false);
    }

    public SimpleApplication(int tinkerFlags, String delegateClassName, String loaderClassName, boolean tinkerLoadVerifyFlag) {
        super(tinkerFlags, delegateClassName, loaderClassName, tinkerLoadVerifyFlag);
    }

    @Override
    public void attachBaseContext(Context base) {
        //注册异常Handler
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            // The previous handler is saved only when it is not this object, which keeps
            // uncaughtException from forwarding to itself and recursing.
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        // Installed before super.attachBaseContext so exceptions during Tinker loading also reach
        // this handler.
        Thread.setDefaultUncaughtExceptionHandler(this);
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate()
    {
        // The language is set before super.onCreate so startup code run from there sees Chinese in
        // Chinese-only builds.
        if (NewsFeatureHelper.isChineseOnlyBuild()) {
            AppLanguageUtils.setLanguage(AppLanguageUtils.LanguageType.CHINESE);
        }
        super.onCreate();
    }

    public void startActivity(Intent intent) {
        startActivity(intent,null);
    }
    public void startActivity(Intent intent, Bundle options) {
        try {
            // FLAG_ACTIVITY_NEW_TASK is needed when an activity is started from an application
            // context rather than an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Class<?> clz = Class.forName("windinfo&android&ApplicationDelegate".replace('&', '.'));
            // The static dispatchStartActivity(Application, Intent) is called by reflection; true
            // means it handled the launch, and false starts the activity normally.
            if(!(boolean)clz.getMethod("dispatchStartActivity", Application.class, Intent.class).invoke(null, this, intent)) {
                super.startActivity(intent, options);
            }
        } catch (ClassNotFoundException e) {
            super.startActivity(intent, options);
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            super.startActivity(intent, options);
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            super.startActivity(intent, options);
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            super.startActivity(intent, options);
            e.printStackTrace();
        }
    }

    public void uncaughtException(Thread thread, Throwable e) {
        Log.e(TAG, "Uncaught exception in thread " + thread.getName(), e);
        // After logging, the crash goes to the handler installed before this one, if any, so its
        // own handling still runs.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, e);
        }
    }

}
