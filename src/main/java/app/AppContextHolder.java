package app;

import android.content.Context;

/**
 * appcontext.AppContextHolder under the name and instance form (AppContextHolder.instance) that
 * some callers use; it holds nothing of its own.
 */
public class AppContextHolder {
    public static final AppContextHolder instance = new AppContextHolder();

    public Context getContext() {
        return appcontext.AppContextHolder.getContext();
    }

    public Context getAppContext() {
        return appcontext.AppContextHolder.getContext();
    }

    public boolean isDebug() {
        return appcontext.AppContextHolder.isDebug();
    }
}
