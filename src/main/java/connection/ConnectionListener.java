package connection;

/**
 * Hears a server connection come up or go down (QuoteManager.reconnect tells it).
 */
public interface ConnectionListener {
    void onConnected();

    void onDisconnected();
}
