package market;

import skylogin.SkyLoginListener;

/**
 * A listener of the main connection's status that is also told when the account is kicked out
 * (logged in elsewhere or dropped by the server).
 */
public interface MarketStatusListener extends SkyLoginListener {
    default void onKickedOut(int fromType, int code) {
    }
}
