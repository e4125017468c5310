package si;

import android.content.Context;

import appcontext.AppContextHolder;

/**
 * The application's context under the name some callers use (e.g. for logging).
 */
public final class BottomOperateAdapter {
    private BottomOperateAdapter() {
    }

    public static Context getContext() {
        return AppContextHolder.getApplication();
    }
}
