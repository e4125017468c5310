package com.selmetix.sky.api.data;

/** Ids that tell a listener's replies apart: the sky connection's serial numbers (SerialNumberGenerator). */
public final class SerialIdGenerator {
    private static final SerialIdGenerator INSTANCE = new SerialIdGenerator();

    private SerialIdGenerator() {
    }

    public static SerialIdGenerator getInstance() {
        return INSTANCE;
    }

    public int nextId() {
        return SerialNumberGenerator.getInstance().next();
    }
}
