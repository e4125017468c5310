package com.selmetix.sky.protocol.model;

/**
 * A text value of any length carried in a sky request or reply, e.g. a JSON body.
 */
public class HugeString {
    public String value;

    public HugeString() {
    }

    public HugeString(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
