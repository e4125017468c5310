package com.selmetix.init.config;

/**
 * One site (server address) of the main (sky) connection.
 */
public class SkyServerBlock {
    private String ip;
    private int port;

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }
}
