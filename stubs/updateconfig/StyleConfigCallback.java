/*
 * Stand-in for the app's side of the maker's app update library (EasyUpdate, served by no
 * registry): what the library asks the app for its update checks.
 */
package updateconfig;

public interface StyleConfigCallback {
    String getDeviceId();

    String getUserId();

    boolean isDebug();
}
