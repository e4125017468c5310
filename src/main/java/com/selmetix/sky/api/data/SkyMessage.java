package com.selmetix.sky.api.data;

/**
 * A message of the Sky protocol. A response type reads the fields of its body in
 * unSerializeBody; the base class reads none.
 */
public class SkyMessage {

    /** The header of a received message: the serial number of the packet it answers. */
    public static class SkyHeader {
        public int serialNum;

        public int getSerialNum() {
            return serialNum;
        }
    }

    public SkyHeader skyHeader = new SkyHeader();

    /** The service (app class) and the command of a received message; command is (appClass << 20) + the command id. */
    public int appClass;
    public int command;

    public int getAppClass() {
        return appClass;
    }

    public int getCommand() {
        return command;
    }

    /** The received message's body bytes and their count. */
    public byte[] serializedData;
    public int length;

    public byte[] getSerializedData() {
        return serializedData;
    }

    public int getLength() {
        return length;
    }

    public SkyHeader getSkyHeader() {
        return skyHeader;
    }

    /** Reads this message's fields from the first length bytes of data. */
    public boolean unSerialize(byte[] data, int length) {
        return unSerializeBody(data, 0, length);
    }

    /**
     * Reads this message's fields from the body's bytes buffer[offset, offset + length). Returns
     * whether the body was taken.
     */
    public boolean unSerializeBody(byte[] buffer, int offset, int length) {
        return true;
    }
}
