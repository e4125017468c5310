package com.selmetix.sky.api.data;

import java.io.IOException;

/**
 * A Sky packet's body does not hold what its reader expects (it ends early, or a length is out of
 * range).
 */
public class PacketStreamException extends IOException {

    public PacketStreamException(String message) {
        super(message);
    }
}
