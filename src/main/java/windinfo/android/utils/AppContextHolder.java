package windinfo.android.utils;

import android.app.Application;

/**
 * appcontext.AppContextHolder under the name that WindInfoInit imports.
 */
public class AppContextHolder extends appcontext.AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        init(application, isDebug());
    }
}
