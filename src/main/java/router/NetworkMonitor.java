package router;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.blankj.utilcode.util.Utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import network.NetworkState;

/**
 * Watches the device's network for the live module's pages: its listeners hear when the network
 * becomes available or is lost. It watches only while it has listeners.
 */
public final class NetworkMonitor {

    /** Hears the network's changes; each has nothing to do unless overridden. */
    public interface Listener {
        default void onNetworkAvailable() {
        }

        default void onNetworkLost() {
        }
    }

    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private ConnectivityManager.NetworkCallback callback;

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    private NetworkMonitor() {
    }

    public synchronized void addListener(Listener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (callback == null) {
            ConnectivityManager manager = manager();
            if (manager != null) {
                callback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        for (Listener l : listeners) {
                            l.onNetworkAvailable();
                        }
                    }

                    @Override
                    public void onLost(Network network) {
                        if (!NetworkState.isConnected()) {
                            for (Listener l : listeners) {
                                l.onNetworkLost();
                            }
                        }
                    }
                };
                manager.registerDefaultNetworkCallback(callback);
            }
        }
    }

    public synchronized void removeListener(Listener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && callback != null) {
            ConnectivityManager manager = manager();
            if (manager != null) {
                manager.unregisterNetworkCallback(callback);
            }
            callback = null;
        }
    }

    private static ConnectivityManager manager() {
        return (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
