package com.selmetix.sky;

/**
 * The main (sky) connection's string resource ids under the name the login form imports.
 */
public final class SkyResourceIds {
    private SkyResourceIds() {
    }

    public static final int network_connection_failed = SkyStrings.network_connection_failed;
}
