package state;

/**
 * The network check {@link network.NetworkState}, under the package some callers import it from.
 */
public final class NetworkState extends network.NetworkState {

    private NetworkState() {
    }

    /** Whether the active network is connected; the context is not needed. */
    public static boolean isAvailable(android.content.Context context) {
        return network.NetworkState.isConnected(context);
    }
}
