package com.selmetix.speed.api;

/**
 * The app's side of the real-time quote (speed) connection. Stand-in: the quote server is outside
 * this build, so init opens no connection and the manager honestly reports itself not connected;
 * no quotes ever arrive.
 */
public class QuoteManager {
    private static final QuoteManager INSTANCE = new QuoteManager();

    /** The quote server's address ("ip:port") and name; null while no quote server is set (none in this build). */
    public static volatile String serverAddress;
    public static volatile String serverName;

    /** The address the connection is on now and what it last did there; null while none is connected (none in this build). */
    public static volatile String currentAddress;
    public static volatile String currentDetail;

    private QuoteManager() {
    }

    public static QuoteManager getInstance() {
        return INSTANCE;
    }

    /** Would open the quote connection; with no quote server in this build it opens none. */
    public void init() {
    }

    /** There is no quote server to connect to in this build. */
    public boolean isConnected() {
        return false;
    }

    /** The quote site that the connection logged in to; null while none is connected (none in this build). */
    public static volatile String SPEED_SITE;

    /** Closes the connection (reason: why, for the log); there is none open in this build. */
    public void disconnect(int reason) {
        SPEED_SITE = null;
    }

    /** Connects again to the quote server set, with no one to tell of the result. */
    public void reconnect() {
        reconnect(null);
    }

    /** Sends the login again on the open connection; none is open in this build. */
    public void sendLoginPacket() {
    }

    /** Sets the quote server to connect to ("ip:port"). */
    public void setServerAddress(String address) {
        serverAddress = address;
    }

    /** setServerAddress under the name the network diagnosis uses. */
    public void setAddress(String address) {
        setServerAddress(address);
    }

    /**
     * Connects to the quote server set; listener hears the result. There is no quote server in
     * this build, so it hears the connection fail.
     */
    public void connect(listener.ConnectListener listener) {
        if (listener != null) {
            listener.onConnectFailed();
        }
    }

    /**
     * Connects again to the quote server set; listener hears the result. There is no quote server
     * in this build, so it hears the connection down.
     */
    public void reconnect(connection.ConnectionListener listener) {
        if (listener != null) {
            listener.onDisconnected();
        }
    }
    /** The listeners that hear pushed quotes; a listener added twice is kept once. */
    private final java.util.List<callback.DataListener> dataListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void addDataListener(callback.DataListener listener) {
        if (listener != null && !dataListeners.contains(listener)) {
            dataListeners.add(listener);
        }
    }

    public void removeDataListener(callback.DataListener listener) {
        dataListeners.remove(listener);
    }

    /** addDataListener under the name some callers use. */
    public void addListener(callback.DataListener listener) {
        addDataListener(listener);
    }

    /** removeDataListener under the name some callers use. */
    public void removeListener(callback.DataListener listener) {
        removeDataListener(listener);
    }

    /** Sends a subscription change (a TcpRequestEvent of codes to drop and to add). */
    public void send(com.selmetix.speed.TcpRequestEvent event) {
        if (event != null) {
            event.send();
        }
    }
}
