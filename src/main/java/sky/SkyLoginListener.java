package sky;

/**
 * Told of the state of the connections to the servers: quotes (speed), IM, the main (sky)
 * connection, and the answer to a login.
 */
public interface SkyLoginListener {
    void onSpeedStatusChange(int status, String msg);

    /** Listeners that don't follow the IM connection (the market cards) leave this out. */
    default void onImSkyStatusChange(int status, String msg) {
    }

    void onSkyStatusChange(int status, String msg);

    void onSkyLoginResp(int rspKey);
}
