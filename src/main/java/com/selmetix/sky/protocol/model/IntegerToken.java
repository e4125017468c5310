package com.selmetix.sky.protocol.model;

/** A sent request's token: its serial number. */
public class IntegerToken extends Token {
    public final int value;

    public IntegerToken(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
