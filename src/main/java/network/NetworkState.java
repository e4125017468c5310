package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import appcontext.AppContextHolder;

/**
 * Whether the device has a usable network connection now, as the system's connectivity service
 * reports it.
 */
public class NetworkState {
    public static final String TYPE_NONE = "NONE";
    public static final String TYPE_WIFI = "WIFI";
    public static final String TYPE_MOBILE = "MOBILE";
    public static final String TYPE_ETHERNET = "ETHERNET";
    public static final String TYPE_OTHER = "OTHER";

    protected NetworkState() {
    }

    /** True while the active network is connected; false with no network or no app context. */
    public static boolean isConnected() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The same as isConnected; the context is not needed. */
    public static boolean isConnected(android.content.Context context) {
        return isConnected();
    }

    /** The same as isConnected, under the name some callers use. */
    public static boolean isAvailable() {
        return isConnected();
    }

    /** The same as isConnected, under the name some callers use. */
    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    /** The kind of the active network: TYPE_WIFI, TYPE_MOBILE, ..., or TYPE_NONE without one. */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager == null ? null
                : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities == null) {
            return TYPE_NONE;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return TYPE_WIFI;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return TYPE_MOBILE;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return TYPE_ETHERNET;
        }
        return TYPE_OTHER;
    }
}
