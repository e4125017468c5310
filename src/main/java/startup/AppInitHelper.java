package startup;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import com.selmetix.init.component.InitTask;
import com.selmetix.init.config.InitConfig;

import app.config.ThreadUtil;
import appcontext.AppContextHolder;

/**
 * The module inits' access to the app's start: the Application, the shared InitConfig, and start
 * tasks that run after their delay on the main thread or a worker thread.
 */
public class AppInitHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Application getApplication() {
        return AppContextHolder.getApplication();
    }

    public static InitConfig getConfig() {
        return AppContextHolder.getInitConfig();
    }

    public static void addTask(InitTask task) {
        if (task == null) {
            return;
        }
        if (task.isMainThread()) {
            MAIN.postDelayed(task::execute, task.getDelayMillis());
        } else if (task.getDelayMillis() > 0) {
            ThreadUtil.runDelayed(task::execute, task.getDelayMillis(), TimeUnit.MILLISECONDS);
        } else {
            ThreadUtil.execute(task::execute);
        }
    }
}
