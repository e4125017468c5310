package com.selmetix.sky.api.data;

import com.selmetix.sky.SkyTcpConnection;

/** Serial numbers for packets that are sent outside SkyProcessor: the same count as the sky connection's. */
public final class SerialNumberGenerator {
    private static final SerialNumberGenerator INSTANCE = new SerialNumberGenerator();

    private SerialNumberGenerator() {
    }

    public static SerialNumberGenerator getInstance() {
        return INSTANCE;
    }

    public int next() {
        return SkyTcpConnection.nextSerial();
    }
}
