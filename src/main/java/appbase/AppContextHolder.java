package appbase;

/**
 * appcontext.AppContextHolder under the name the fund track adapter imports.
 */
public final class AppContextHolder {
    private AppContextHolder() {
    }

    /** The application's context (appcontext.AppContextHolder.getContext()). */
    public static appcontext.AppContextHolder.AppContext getContext() {
        return appcontext.AppContextHolder.getContext();
    }

    /** The ConfigStore key of the fund purchase page's path (appcontext.AppContextHolder.getConfigKey()). */
    public static String getBuyUrlKey() {
        return appcontext.AppContextHolder.getConfigKey();
    }
}
