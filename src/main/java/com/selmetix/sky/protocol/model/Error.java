package com.selmetix.sky.protocol.model;

/** Why a request of the main (sky) connection got no reply. */
public enum Error {
    /** The connection is down (or no session is open), so the request was not answered. */
    NetDisconnected
}
