package net;

/**
 * The network check {@link network.NetworkState}, under the package some callers import it from.
 */
public final class NetworkState extends network.NetworkState {

    private NetworkState() {
    }

    public static boolean isAvailable() {
        return network.NetworkState.isAvailable();
    }
}
