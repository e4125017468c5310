package app;

import android.content.Context;

/**
 * appcontext.AppContextHolder under the name that some callers use, static (AppContextHolder.getContext())
 * and in instance form (AppContextHolder.instance.getContext()); it holds nothing of its own.
 */
public class AppContextHolder extends appcontext.AppContextHolder {
    public static final Access instance = new Access();

    /** The instance form, for the callers that ask for it by getInstance(). */
    public static Access getInstance() {
        return instance;
    }

    /** The instance form: the same application context and debug flag. */
    public static final class Access {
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
}
