package com.selmetix.sky.api.data;

/**
 * A message as a Sky connection reads it off the wire: its command, the serial number of the
 * request it answers (skyHeader), the server's code (0, or its error code) and its body bytes. A
 * receiver reads the body into its own SkyMessage type (unSerializeBody).
 */
public class SkyResponse extends SkyMessage {
    public int code;

    public int getCode() {
        return code;
    }
}
