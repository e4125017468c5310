package listener;

/**
 * Hears whether a connection to the quote (speed) server came up (QuoteManager.connect tells it).
 */
public interface ConnectListener {
    void onConnectSuccess();

    void onConnectFailed();
}
