package app.context;

/**
 * appcontext.AppContextHolder under the name that the web plugin's file helpers import.
 */
public class AppContextHolder extends appcontext.AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    /** The id of this device, as the login is told it (initConfig().deviceId()). */
    public String getDeviceId() {
        return initConfig().deviceId();
    }
}
