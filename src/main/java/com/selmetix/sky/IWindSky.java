package com.selmetix.sky;

import com.selmetix.sky.api.data.SkyPacket;

/**
 * Stand-in for the client of the IM (chat) server's Sky connection. The IM server is an outside
 * server this build cannot reach, so the connection is never up: every packet posted to it ends at
 * once with the error ERROR_NOT_CONNECTED, and waiting for the connection answers false.
 */
public class IWindSky {
    /** The error a packet ends with when the IM connection is not up. */
    public static final int ERROR_NOT_CONNECTED = -1;

    /** How long a packet waits for its reply unless it says otherwise. */
    public static final int DEFAULT_TIMEOUT = 10000;

    private static final IWindSky INSTANCE = new IWindSky();

    public static IWindSky getInstance() {
        return INSTANCE;
    }

    /** Whether the IM connection is up; never, in this build. */
    public boolean isConnected() {
        return false;
    }

    /**
     * Posts the packet on the IM connection, waiting up to timeoutMillis for its reply, and returns
     * its serial number. With no connection its listener gets ERROR_NOT_CONNECTED (and serial
     * number -1, no packet being sent), and -1 is returned.
     */
    public int postImMessage(SkyPacket packet, int timeoutMillis) {
        if (packet != null && packet.receive != null) {
            packet.receive.onSkyError(ERROR_NOT_CONNECTED, -1);
        }
        return -1;
    }

    /**
     * Posts the packet with the default wait of DEFAULT_TIMEOUT; returns its serial number, -1 when
     * it was not sent.
     */
    public int postImMessage(SkyPacket packet) {
        return postImMessage(packet, DEFAULT_TIMEOUT);
    }

    /** Waits for the IM connection to come up again; false, as there is no connection here. */
    public boolean waitConnectResult() {
        return isConnected();
    }
}
