package base;

import android.content.Context;

/**
 * appcontext.AppContextHolder under the name some callers import.
 */
public class AppContextHolder extends windinfo.android.utils.AppContextHolder {

    /** The application's context. */
    public static Context getAppContext() {
        return getApplication();
    }
}
