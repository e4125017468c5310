package skylogin;

import com.selmetix.init.config.SkyServerBlock;

/**
 * sky.SkyLoginListener with every callback optional, and the further ones of the login flow: the
 * change of the connected site and the chance to interrupt a first login.
 */
public interface SkyLoginListener extends sky.SkyLoginListener {
    @Override
    default void onSpeedStatusChange(int status, String msg) {
    }

    @Override
    default void onImSkyStatusChange(int status, String msg) {
    }

    @Override
    default void onSkyStatusChange(int status, String msg) {
    }

    @Override
    default void onSkyLoginResp(int rspKey) {
    }

    default void onSkySiteChanged(SkyServerBlock oldSite, SkyServerBlock newSite) {
    }

    /**
     * The session is about to be replaced by a new login on the client.
     */
    default void willUpdateSession(sky.LoginClient client) {
    }

    /**
     * True stops the first login's further steps.
     */
    default boolean onInterruptFirstLoginCall(boolean firstLogin, int status) {
        return false;
    }
}
