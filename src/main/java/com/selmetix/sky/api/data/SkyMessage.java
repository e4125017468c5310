package com.selmetix.sky.api.data;

/**
 * A message of the Sky protocol. A response type reads the fields of its body in
 * unSerializeBody; the base class reads none.
 */
public class SkyMessage {

    /**
     * Reads this message's fields from the body's bytes buffer[offset, offset + length). Returns
     * whether the body was taken.
     */
    public boolean unSerializeBody(byte[] buffer, int offset, int length) {
        return true;
    }
}
