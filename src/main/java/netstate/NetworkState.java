package netstate;

/**
 * The network check {@link network.NetworkState}, under the package some callers import it from.
 */
public final class NetworkState extends network.NetworkState {

    private NetworkState() {
    }

    public static boolean isConnected() {
        return network.NetworkState.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return network.NetworkState.isNetworkAvailable();
    }
}
